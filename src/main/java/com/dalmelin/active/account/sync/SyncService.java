package com.dalmelin.active.account.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync.IabSyncAdapter;

/**
 * Service for syncing
 */
public class SyncService extends Service {
    public IabSyncAdapter syncAdapter;

    @Override
    public final void onCreate() {
        super.onCreate();
        // onCreate always runs before onBind, so onBind never returns from a null adapter.
        syncAdapter = new IabSyncAdapter(this, true);
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
