/*
 * Maps RouteType ordinals to small case numbers: PROVIDER to 1, FRAGMENT to 2 and all others to 0.
 */
package routing.cache;

import com.alibaba.android.arouter.facade.enums.RouteType;

// Ordinal lookup table used by switches over RouteType
public abstract class RouteTypeSwitchMap {
    public static final int[] $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType = new int[RouteType.values().length];

    static {
        // Each assignment is guarded, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.PROVIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
