/*
 * Runtime-retained annotation naming a component, with dependent classes and process names both
 * empty by default.
 */
package startup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public abstract @interface Component {
    public String name();

    public Class[] dependent() default {};

    public String[] process() default {};
}
