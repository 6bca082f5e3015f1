package com.dalmelin.active.impl;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import config.ActiveSettings;
import config.NotificationConfig;

import app.active.ServiceDeathRecipient;

import app.dispatch2.DispatchRunnable;

import binder.ActiveServiceBinder;


import connection.ActiveServiceConnection;

/**
 * Active service
 */
public class ActiveService extends Service {
    public static final int NO_FLAGS = 0;
    public ServiceDeathRecipient deathRecipient;
    public ActiveServiceConnection serviceConnection;
    public IBinder linkedBinder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long lastStartTime = 0L;

    /**
     * Re-posts the configured notification, or cancels it when none is set.
     */
    public static void updateNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only positive notification ids are posted or cancelled; without a notification manager
        // nothing happens.
        if(notificationManager != null && ActiveSettings.getNotificationConfig().id > 0) {
            if(ActiveSettings.getNotificationConfig().notification != null) {
                notificationManager
                        .notify(ActiveSettings.getNotificationConfig().id
                                , ActiveSettings.getNotificationConfig().notification);
            } else {
                notificationManager.cancel(ActiveSettings.getNotificationConfig().id);
            }
        }
    }

    public final void scheduleCheck(final long delayMillis) {
        // Clears every pending callback on this handler, not just earlier checks, so only the
        // newest check stays queued.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new DispatchRunnable(this, 16), delayMillis);
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return new ActiveServiceBinder(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The first check is scheduled one configured interval after creation.
        scheduleCheck(ActiveSettings.getInstance().intervalMillis);
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        try {
            //Startup services
            NotificationConfig config = ActiveSettings.getNotificationConfig();
            // From API 34 the configured flags are passed as the foreground service type; with no
            // flags, the plain two-argument call is used.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if(config.flags != NO_FLAGS) {
                    startForeground(config.id, config.notification, config.flags);
                }
                else {
                    startForeground(config.id, config.notification);
                }
            } else {
                startForeground(config.id, config.notification);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            ActiveService.updateNotification(this);
        }
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Unbind errors are ignored, and the field is cleared only when unbinding succeeds.
            if(serviceConnection != null) {
                unbindService(serviceConnection);
                serviceConnection = null;
            }
        } catch (Exception ignore) {
        }
        IBinder binder = linkedBinder;
        if(binder != null) {
            // The death link is removed only when a recipient is set; the binder and recipient are
            // cleared together.
            if(deathRecipient != null) {
                try {
                    binder.unlinkToDeath(deathRecipient, 0);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                linkedBinder = null;
                deathRecipient = null;
            }
        }
        // Cancels any pending scheduled check so none fires after destruction.
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
