package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Shorthand for the ARouter instance, its field injection and its postcards.
 */
public final class ARouterHolder {

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
