/*
 * Maps "/flash/light" to FlashLightActivity as an activity route in group "flash". ARouter fills
 * this group only when a path in it is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lorlavik.flashlight.FlashLightActivity;

import java.util.Map;

/**
 * Group "flash": FlashLightActivity's @Route (a Kotlin class, see ARouter$$Root$$appkotlin).
 */
public class ARouter$$Group$$flash implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group argument must match the path's first segment, since that segment is how
        // ARouter finds this group.
        atlas.put("/flash/light", RouteMeta.build(RouteType.ACTIVITY, FlashLightActivity.class, "/flash/light", "flash", null, -1, -2147483648));
    }
}
