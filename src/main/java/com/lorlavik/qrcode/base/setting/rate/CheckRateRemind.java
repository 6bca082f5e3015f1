/*
 * Holds a single instance whose class initializer asks ARouter to inject the static DBService
 * field, so loading the class is enough to populate dbService.
 */
package com.lorlavik.qrcode.base.setting.rate;

import com.lorlavik.qrcode.sql.api.DBService;
import com.google.android.gms.common.annotation.KeepName;

import com.alibaba.android.arouter.launcher.ARouter;

@KeepName
public final class CheckRateRemind {

    public static DBService dbService;
    public static final CheckRateRemind INSTANCE = new CheckRateRemind();

    static {
        // This runs during class initialization, after INSTANCE is assigned, so the injector
        // receives a non-null target.
        ARouter.getInstance().inject(INSTANCE);
    }

    private CheckRateRemind() {}
}
