/*
 * Holds one InitManager, created once with a null argument, that AdLoadListener queries for cached
 * ads.
 */
package ads.loader;

import init.pipeline.InitManager;

public abstract class AdLoaderDefaults {
    public static final InitManager sharedRequest = new InitManager(null);
}
