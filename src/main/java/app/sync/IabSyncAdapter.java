/*
 * Reschedules sync work whenever the framework runs this adapter. It reads the shared entries of
 * IabSyncHolder.interval. For each entry it clears that strategy's handler and posts a
 * SyncRunnable ten minutes out.
 */
package app.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;

import analytics.Analytics;

import com.dalmelin.iab.strategy.ActiveIABStrategy;

import iab.IabStrategyEntry;

import java.util.List;

import task.SyncRunnable;

public final class IabSyncAdapter extends AbstractThreadedSyncAdapter {

    @Override
    public final void onPerformSync(
            final Account account,
            final Bundle extras,
            final String authority,
            final ContentProviderClient provider,
            final SyncResult syncResult)
    {
        // An empty list does nothing and logs no event, while each entry logs its own
        // "performSync".
        for (IabStrategyEntry entry : (List<IabStrategyEntry>) IabSyncHolder.interval.entries) {
            ActiveIABStrategy strategy = entry.strategy;
            Analytics.logEvent("performSync");
            Handler handler = strategy.handler;
            // This drops every pending callback and message on the handler, not just earlier sync
            // runnables.
            handler.removeCallbacksAndMessages(null);
            // Run again after ten minutes
            handler.postDelayed(new SyncRunnable(4), 600000L);
        }
    }
    /**
     * isAsync is handed to the framework as its autoInitialize flag.
     */
    public IabSyncAdapter(Context context, boolean isAsync){
        super(context,isAsync);
    }
}
