package com.lorlavik.qrcode.notification;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dispatch2.DispatchRunnable;

import app.barcode2.BarcodeSessionManager;

import analytics.Analytics;

import com.lorlavik.qrcode.base.setting.SettingService;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.iab.api.IABService;

import app.workinfo.l_2;

import java.util.Calendar;

import qd.f_2;

import z3.a_2;

/**
 * Shows a tip only when every gate passes; each path returns l_2.a(), skipped or not.
 */
public class UserTipWorker extends Worker {

  public DBService dbService;
  public IABService iabService;
  public SettingService settingService;

  public UserTipWorker(Context appContext, WorkerParameters params) {
    super(appContext, params);

    // Injects the service fields through the router
    a_2.c();
    a_2.d(this);
  }

  @Override public final l_2 doWork() {
    if (!f_2.o("OpenUserTip")) return l_2.a();

    Analytics.logEvent("UserTipDoWork");

    // Any purchase at all suppresses the tip.
    if (!iabService.getPurchases().isEmpty()) {
      return l_2.a();
    }

    if (!settingService.isNotificationReminderEnabled()) {
      Analytics.logEvent("UserTipNotEnable");
      return l_2.a();
    }

    // A missing first-open time reads as 0, so this gate passes. 5 * 3600 * 1000 = 18,000,000 ms,
    // or 5 hours after first open.
    if (System.currentTimeMillis() - getApplicationContext()
        .getSharedPreferences("app_version", Context.MODE_PRIVATE)
        .getLong("PREF_KEY_FIRST_OPEN_TIME", 0) < 5 * 3600 * 1000L) {
      return l_2.a();
    }

    int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    // Skips from 22:00 through 06:59 local time, so tips run from 07:00 to 21:59.
    if (hourOfDay >= 22 || hourOfDay <= 6) {
      return l_2.a();
    }

    // doWork returns without waiting for the posted task.
    BarcodeSessionManager.executeInBackground(new DispatchRunnable(this, 13));
    return l_2.a();
  }
}
