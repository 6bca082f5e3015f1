/*
 * A WorkManager worker that passes through a row of gates before posting background work: the
 * OpenUserTip remote flag, no recorded purchases, notification reminders switched on, at least
 * five hours since first open, and a local hour from 7 to 21. When all pass, it hands a
 * DispatchRunnable built with this worker and 13 to BarcodeSessionManager.executeInBackground. The
 * service fields come from router injection in the constructor, so doWork relies on that injection
 * having filled them.
 */
package com.lorlavik.qrcode.notification;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dispatch2.DispatchRunnable;

import app.barcode2.BarcodeSessionManager;

import analytics.Analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorlavik.qrcode.base.setting.SettingService;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.iab.api.IABService;

import java.util.Calendar;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Shows a tip only when every gate passes; each path returns success, skipped or not.
 */
public class UserTipWorker extends Worker {

  public DBService dbService;
  public IABService iabService;
  public SettingService settingService;

  public UserTipWorker(Context appContext, WorkerParameters params) {
    super(appContext, params);

    // Injects the service fields through the router
    ARouter.getInstance().inject(this);
  }

  /**
   * Every branch returns success, so WorkManager does not retry this work whichever gate stops it.
   */
  @Override public final ListenableWorker.Result doWork() {
    if (!FirebaseRemoteConfig.getInstance().getBoolean("OpenUserTip")) return ListenableWorker.Result.success();

    Analytics.logEvent("UserTipDoWork");

    // Any purchase in the list stops the tip; only an empty list lets it continue.
    if (!iabService.getPurchases().isEmpty()) {
      return ListenableWorker.Result.success();
    }

    if (!settingService.isNotificationReminderEnabled()) {
      Analytics.logEvent("UserTipNotEnable");
      return ListenableWorker.Result.success();
    }

    // The limit 5 * 3600 * 1000L is 18,000,000 ms, or five hours. A missing first-open time reads
    // as 0, so the difference is the full epoch time and this gate passes.
    if (System.currentTimeMillis() - getApplicationContext()
        .getSharedPreferences("app_version", Context.MODE_PRIVATE)
        .getLong("PREF_KEY_FIRST_OPEN_TIME", 0) < 5 * 3600 * 1000L) {
      return ListenableWorker.Result.success();
    }

    int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    // Hours 22 to 23 and 0 to 6 are skipped, so 6:59 stops here and 7:00 passes.
    if (hourOfDay >= 22 || hourOfDay <= 6) {
      return ListenableWorker.Result.success();
    }

    // The work runs asynchronously, and doWork reports success without waiting for it.
    BarcodeSessionManager.executeInBackground(new DispatchRunnable(this, 13));
    return ListenableWorker.Result.success();
  }
}
