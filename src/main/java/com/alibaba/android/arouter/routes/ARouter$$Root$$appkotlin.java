/*
 * Maps each group name to the class that fills that group's routes. ARouter reads the root first
 * and creates a group class only when a path in it is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the Kotlin screens. arouter-compiler runs in javac and sees Java sources only,
 * so the @Route paths of the Kotlin activities are registered here, the way it registers the Java ones.
 */
public class ARouter$$Root$$appkotlin implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key must equal the group name used in that group's routes.
        routes.put("flash", ARouter$$Group$$flash.class);
        routes.put("iab_app", ARouter$$Group$$iab_app.class);
    }
}
