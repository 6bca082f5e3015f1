/*
 * Registers "/iab_app/subs" as an activity route to SubscriptionActivity in group "iab_app". The
 * root class maps the group name to this class, so ARouter loads it on the first navigation into
 * that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalmelin.iab.app.SubscriptionActivity;

import java.util.Map;

/**
 * Group "iab_app": SubscriptionActivity's @Route (a Kotlin class, see ARouter$$Root$$appkotlin).
 */
public class ARouter$$Group$$iab_app implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group argument repeats the path's first segment, which is how ARouter finds this
        // group for the path.
        atlas.put("/iab_app/subs", RouteMeta.build(RouteType.ACTIVITY, SubscriptionActivity.class, "/iab_app/subs", "iab_app", null, -1, -2147483648));
    }
}
