package com.dalmelin.active.companion;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dalmelin.active.impl.ActiveService;

import app.active.ServiceDeathRecipient;


import connection.ActiveServiceConnection;

public class CompanionService extends Service {
    public static final int NO_FLAGS = 0;
    public ServiceDeathRecipient deathRecipient;
    public ActiveServiceConnection activeConnection;
    public IBinder linkedBinder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long lastConnectTime = 0L;

    /**
     * Rebinds ActiveService from scratch and records the time of the attempt, even when binding
     * throws.
     */
    public final void connect() {
        lastConnectTime = System.currentTimeMillis();
        // Any earlier connection is released first, so at most one binding is held.
        disconnect();
        try {
            final Context context = this;
            final Intent intent = new Intent(context, ActiveService.class);
            intent.setPackage(getPackageName());
            activeConnection = new ActiveServiceConnection(this, 2);
            // BIND_AUTO_CREATE creates ActiveService if it is not running; a failure here is only
            // logged.
            bindService(intent
                    , activeConnection
                    , Context.BIND_AUTO_CREATE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        toString();
    }

    public final void disconnect() {
        try {
            // The field is nulled after unbinding, so a second call does nothing; unbind errors
            // are swallowed.
            if(activeConnection != null) {
                unbindService(activeConnection);
                activeConnection = null;
            }
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        // This binder has no methods; only the binding itself matters.
        return new Binder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        connect();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disconnect();
        IBinder binder = linkedBinder;
        // The death link is removed only when both binder and recipient are set, and then both are
        // cleared together.
        if(binder != null) {
            ServiceDeathRecipient deathRecipient1 = deathRecipient;
            if(deathRecipient1 != null) {
                try {
                    binder.unlinkToDeath(deathRecipient1, NO_FLAGS);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                linkedBinder = null;
                deathRecipient = null;
            }
        }
        // Pending main-thread callbacks are dropped so none runs after destruction.
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
