package com.dalmelin.active.impl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.dispatch2.DispatchRunnable;
import app.barcode2.BarcodeSessionManager;
import holders.ServiceHolder;

import connection.ActiveServiceConnection;

/**
 * Active service provider
 */
public class ActiveProvider extends ContentProvider {
    public static final int NO_FLAGS = 0;
    public ActiveServiceConnection serviceConnection;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final boolean onCreate() {
        final Context context = getContext();
        if(context != null) {
            // Initialization runs on a background thread, so creating the provider at process
            // start does not block the main thread.
            BarcodeSessionManager.executeInBackground(new DispatchRunnable(new ServiceHolder(context, 14), 17));
        }
        return true;
    }

    /**
     * The data operations are stubs that return null or zero.
     */
    @Override
    public final Cursor query(final Uri uri
            , final String[] strings
            , final String s
            , final String[] strings1
            , final String s1) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public final Bundle call(final String method
            , final String arg
            , final Bundle bundle) {
        final Bundle resultBundle = new Bundle();
        // A null or empty method gets an empty bundle.
        if(TextUtils.isEmpty(method)) {
            return resultBundle;
        }
        // Only this method name does any work; every other name also gets an empty bundle.
        if("method_update_bind_active_service".equals(method)) {
            // call() can run on a binder thread, so the rebind work is posted to the main thread.
            mainHandler.post(new DispatchRunnable(this, 15));
        }
        return resultBundle;
    }
}
