package com.dalmelin.active.companion;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import connection.ActiveServiceConnection;

public class CompanionProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        final Context context = getContext();
        if(context != null) {
            final Intent intent = new Intent(context, CompanionService.class);
            intent.setPackage(context.getPackageName());
            // Providers are created when the process starts. BIND_AUTO_CREATE therefore brings
            // CompanionService up as soon as the process launches.
            context.bindService(intent, new ActiveServiceConnection(this, 1), Context.BIND_AUTO_CREATE);
        }
        // Reports a successful load even when there was no context to bind from.
        return true;
    }

    /**
     * No data is served: every query and mutation returns null or zero.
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
    public final String getType(final Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(final Uri uri, final String s, final String[] strings) {
        return 0;
    }

    @Override
    public final int update(final Uri uri
            , final ContentValues contentValues
            , final String s
            , final String[] strings) {
        return 0;
    }
}
