/*
 * Holds one InitManager, created once at class load, for static access.
 */
package ads.banner;

import init.pipeline.InitManager;

public abstract class AdDefaults {
    public static final InitManager defaultStore = new InitManager();
}
