package z3;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter under its short name: c() makes sure the router is there, d(target) injects the target's
 * fields and b(path) builds a postcard for a route.
 */
public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        ARouter.getInstance();
        return INSTANCE;
    }

    public static void d(Object target) {
        ARouter.getInstance().inject(target);
    }

    public static Postcard b(String path) {
        return ARouter.getInstance().build(path);
    }
}
