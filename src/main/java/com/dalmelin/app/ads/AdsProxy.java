package com.dalmelin.app.ads;

import android.app.Application;
import android.text.TextUtils;

import com.dalmelin.ad.manager.api.AdService;

import nc.b_2;

import oc.d_2;
import oc.i_2;

class AdsProxy {
    public AdService adService;

    public Application application;

    // Activated remote value first, then the defaults, then the bundled string resource.
    public final String getLocalizedString(int resId, String key) {
        b_2 manager = b_2.d();
        i_2 store = manager.h;

        d_2 ver = store.c;
        String value = i_2.e(ver, key);
        if (value != null) {
            store.b(ver.c(), key);
        } else {
            value = i_2.e(store.d, key);
            if (value == null) {
                i_2.f(key, "String");
                // Using an empty string rather than null lets the single isEmpty check below route
                // to the bundled resource.
                value = "";
            }
        }
        return !TextUtils.isEmpty(value) ? value : application.getString(resId);
    }

    public AdsProxy() {}
}
