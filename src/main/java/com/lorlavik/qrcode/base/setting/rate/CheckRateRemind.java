package com.lorlavik.qrcode.base.setting.rate;

import com.lorlavik.qrcode.sql.api.DBService;
import com.google.android.gms.common.annotation.KeepName;

import router.ARouterHolder;

@KeepName
public final class CheckRateRemind {

    public static DBService dbService;
    public static final CheckRateRemind INSTANCE = new CheckRateRemind();

    static {
        // Runs once at class load, after INSTANCE above has been created, so inject always gets a
        // non-null target.
        ARouterHolder.getInstance();
        ARouterHolder.inject(INSTANCE);
    }

    private CheckRateRemind() {}
}
