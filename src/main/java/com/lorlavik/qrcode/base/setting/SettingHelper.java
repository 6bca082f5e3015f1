/*
 * Holds state for auto-clean work: a main-thread handler, an AutoCleanRunnable built around this
 * instance, and the database, settings and session services that SettingHelper$$ARouter$$Autowired
 * fills in; application is not assigned here.
 */
package com.lorlavik.qrcode.base.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.AutoCleanRunnable;

import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.session.api.SessionService;

public class SettingHelper {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AutoCleanRunnable deferredRunnable = new AutoCleanRunnable(this, 18);
    public Application application;
    public DBService dbService;
    public SettingService settingService;
    public SessionService sessionService;
}
