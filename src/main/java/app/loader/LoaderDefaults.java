/*
 * Holds one shared InitManager built with a null argument.
 */
package app.loader;

import init.pipeline.InitManager;

public abstract class LoaderDefaults {
    public static final InitManager DEFAULT = new InitManager((Object) null);
}
