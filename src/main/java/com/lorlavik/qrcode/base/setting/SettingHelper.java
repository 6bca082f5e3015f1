package com.lorlavik.qrcode.base.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.e_2;

import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.session.api.SessionService;

/**
 * settingService, sessionService and dbService are filled by SettingHelper$$ARouter$$Autowired.
 * Application is not set there.
 */
public class SettingHelper {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final e_2 deferredRunnable = new e_2(this, 18);
    public Application application;
    public DBService dbService;
    public SettingService settingService;
    public SessionService sessionService;
}
