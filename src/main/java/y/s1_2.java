package y;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Provider lookup under its short name: b(service) returns the ARouter provider for the interface.
 */
public final class s1_2 {

    public static <T> T b(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
