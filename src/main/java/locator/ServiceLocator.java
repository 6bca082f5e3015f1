package locator;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up ARouter providers by their interface.
 */
public final class ServiceLocator {

    public static <T> T get(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public static <T> T getService(Class<T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
