package com.dalmelin.app.ads;

import android.app.Application;
import android.text.TextUtils;

import com.dalmelin.ad.manager.api.AdService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class AdsProxy {
    public AdService adService;

    public Application application;

    // Activated remote value first, then the defaults, then the bundled string resource.
    public final String getLocalizedString(int resId, String key) {
        // A missing key reads as an empty string, which routes to the bundled resource.
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        return !TextUtils.isEmpty(value) ? value : application.getString(resId);
    }

    public AdsProxy() {}
}
