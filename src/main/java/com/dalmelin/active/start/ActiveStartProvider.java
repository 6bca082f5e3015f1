/*
 * Uses the provider's creation, which Android runs at process start before the Application's
 * onCreate, only to schedule delayed startup work. It serves no data. onCreate posts a
 * DispatchRunnable on the main looper after the configured start delay. It then posts a
 * StartReceiverTask on the CallbackRegistry handler after twice that delay, so a 500 ms startDelay
 * fires them at about 500 ms and 1000 ms.
 */
package com.dalmelin.active.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.active.ServiceDeathRecipient;

import app.callbacks.StartReceiverTask;

import background.CallbackRegistry;

import config.ActiveSettings;

import connection.ActiveServiceConnection;

import app.dispatch2.DispatchRunnable;

public class ActiveStartProvider extends ContentProvider {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public IBinder binder;
    public ActiveServiceConnection startConfig;
    public ServiceDeathRecipient startTracker;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long delayMillis = 0;

    /**
     * Removing with a null token drops every pending callback and message on the main handler
     * first, so repeated calls leave only the latest DispatchRunnable scheduled.
     */
    public final void scheduleDelayed(long delayMs) {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new DispatchRunnable(this, 18), delayMs);
    }

    @Override
    public final boolean onCreate() {
        scheduleDelayed(ActiveSettings.getInstance().startDelay);

        // getContext() can be null when the provider is not attached; then only the main-looper
        // task is scheduled.
        if (getContext() != null) {
            Context appContext = getContext();
            long delayMs = 2 * ActiveSettings.getInstance().startDelay;
            StartReceiverTask task =
                    new StartReceiverTask(appContext, 2);
            CallbackRegistry.getInstance().getHandler().postDelayed(task, delayMs);
        }

        return true;
    }

    /**
     * Every data operation is inert: delete and update report zero rows, and getType, insert and
     * query return null.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public final int update(
            Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
