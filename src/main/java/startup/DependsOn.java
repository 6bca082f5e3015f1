/*
 * Runtime-retained annotation holding a required array of classes.
 */
package startup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value= RetentionPolicy.RUNTIME)
public abstract @interface DependsOn {
    public abstract Class[] value();
}
