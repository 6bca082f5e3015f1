/*
 * Robolectric tests of the keep-alive parts: ActiveService's foreground toggle notification, the
 * binds made by the companion service and the providers, the job and periodic sync set up by
 * ActiveProvider, the billing sync registered only in the ":active" process, and the account
 * authenticator. Most checks look for ActiveServiceConnection instances among the shadow
 * application's bound connections and tell them apart by kind and owner. Time is advanced on the
 * main looper by delays read from ActiveSettings, so the tests follow those settings rather than
 * fixed numbers.
 */
package com.dalmelin.active;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import com.dalmelin.active.account.AccountService;
import com.dalmelin.active.account.sync.SyncService;
import com.dalmelin.active.companion.CompanionProvider;
import com.dalmelin.active.companion.CompanionService;
import com.dalmelin.active.impl.ActiveProvider;
import com.dalmelin.active.impl.ActiveService;
import com.dalmelin.active.job.ActiveJobService;
import com.dalmelin.active.start.ActiveStartProvider;
import com.lorlavik.smart.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.barcode2.BarcodeSessionManager;
import app.iab.ActiveIABModule;
import app.locator.BillingHelperLocator;
import app.sync.IabSyncHolder;
import app.toggle.ToggleNotification;
import config.ActiveSettings;
import connection.ActiveServiceConnection;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True when some bound connection is an ActiveServiceConnection that passes check; connections
     * of other types are filtered out before the cast.
     */
    private boolean bound(ServiceConnectionCheck check) {
        return shadowOf(app).getBoundServiceConnections().stream()
                .anyMatch(c -> c instanceof ActiveServiceConnection && check.test((ActiveServiceConnection) c));
    }

    /**
     * Predicate over one ActiveServiceConnection, applied by bound.
     */
    private interface ServiceConnectionCheck {
        boolean test(ActiveServiceConnection connection);
    }

    @Test
    public void activeServiceShowsTheToggleNotificationAndBindsTheCompanion() {
        // The ":active" process runs the Toggle component; the tools bar is on.
        new ToggleNotification().initialize(app);
        // ToggleNotification.initialize leaves the notification in ActiveSettings' notification
        // config. The service must show that very object, which is checked by identity below.
        Notification toggle = ActiveSettings.getNotificationConfig().notification;
        assertNotNull(toggle);
        // startCommand(0, 1) delivers flags 0 and start id 1.
        ActiveService service = Robolectric.buildService(ActiveService.class).create().startCommand(0, 1).get();
        assertSame(toggle, shadowOf(service).getLastForegroundNotification());

        // After one intervalMillis on the main looper, the service must have made its connection
        // and bound it with kind 4.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ActiveSettings.getInstance().intervalMillis));
        assertNotNull(service.serviceConnection);
        assertTrue(bound(c -> c == service.serviceConnection && c.kind == 4));
    }

    @Test
    public void withTheToolsBarOffTheServiceShowsNoNotification() {
        // commit, not apply, so that false is written before initialize reads the switch. With the
        // switch off, no foreground notification is set.
        app.getSharedPreferences("toggle_data", Context.MODE_PRIVATE).edit().putBoolean("Toggle_Opened", false).commit();
        new ToggleNotification().initialize(app);
        ActiveService service = Robolectric.buildService(ActiveService.class).create().startCommand(0, 1).get();
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void companionBindsBackAndRebindsLateWhenTheBindingDiesEarly() {
        Binder activeBinder = new Binder();
        // Makes any bind to ActiveService return activeBinder, so linkedBinder can be checked by
        // identity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ActiveService.class), activeBinder);
        CompanionService companion = Robolectric.buildService(CompanionService.class).create().get();
        // The companion's bind to ActiveService completes only when the main looper runs.
        shadowOf(getMainLooper()).idle();
        ActiveServiceConnection first = companion.activeConnection;
        assertTrue(bound(c -> c == first && c.kind == 2));
        assertSame(activeBinder, companion.linkedBinder);

        // It died right after it was made: the rebind waits the restart delay.
        companion.deathRecipient.binderDied();
        long delay = ActiveSettings.getInstance().restartDelay;
        // One millisecond before restartDelay the old connection is still in place. At exactly
        // restartDelay a new one replaces it, so the rebind waits the full delay and no longer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(delay - 1));
        assertSame(first, companion.activeConnection);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotSame(first, companion.activeConnection);
    }

    @Test
    public void providersBindAndStartTheServices() {
        CompanionProvider companionProvider = Robolectric.setupContentProvider(CompanionProvider.class);
        shadowOf(getMainLooper()).idle();
        // CompanionProvider binds once the looper runs, with kind 1 and itself as owner.
        assertTrue(bound(c -> c.owner == companionProvider && c.kind == 1));

        ActiveStartProvider startProvider = Robolectric.setupContentProvider(ActiveStartProvider.class);
        long startDelay = ActiveSettings.getInstance().startDelay;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(startDelay));
        // After one startDelay the start provider has bound its startConfig with kind 5; after a
        // second startDelay it starts ActiveService.
        assertTrue(bound(c -> c == startProvider.startConfig && c.kind == 5));
        // Robolectric lists each bound service as started too: keep only what starts from here.
        shadowOf(app).clearStartedServices();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(startDelay));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ActiveService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void activeProviderSchedulesTheJobSetsUpTheSyncAndRebindsOnCall() throws Exception {
        // The provider is registered under the package name plus ".active.impl", the same
        // authority the call below uses.
        String authority = app.getPackageName() + ".active.impl";
        ActiveProvider provider = Robolectric.setupContentProvider(ActiveProvider.class, authority);
        CountDownLatch background = new CountDownLatch(1);
        // The latch task is queued behind the provider's background setup on the same executor,
        // and the test allows up to 10 seconds for it.
        BarcodeSessionManager.executeInBackground(background::countDown);
        assertTrue(background.await(10, TimeUnit.SECONDS));

        // Job id 1000000 must be pending and must target ActiveJobService.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1000000);
        assertEquals(ActiveJobService.class.getName(), job.getService().getClassName());
        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getString(R.string.a5));
        assertEquals(1, accounts.length);
        // Exactly one periodic sync must exist for the account on authority R.string.a3.
        assertEquals(1, ContentResolver.getPeriodicSyncs(accounts[0], app.getString(R.string.a3)).size());

        // The call must return a non-null Bundle and, once the looper idles, lead to a kind 3 bind
        // through the provider's serviceConnection.
        Bundle answer = app.getContentResolver().call(Uri.parse("content://" + authority), "method_update_bind_active_service", null, null);
        assertNotNull(answer);
        shadowOf(getMainLooper()).idle();
        assertTrue(bound(c -> c == provider.serviceConnection && c.kind == 3));
    }

    @Test
    public void syncAdapterRunsTheBillingSyncOfTheActiveProcessOnly() {
        // Comparing against the count taken before makes the check independent of entries left by
        // earlier code in the process.
        int before = IabSyncHolder.interval.entries.size();
        new ActiveIABModule().initialize(app);
        assertEquals(before, IabSyncHolder.interval.entries.size());
        // Outside the ":active" process initialize adds nothing; inside it adds one entry. The
        // process name is restored before the assertion, so the code that follows sees the main
        // process again.
        ShadowApplication.setProcessName(app.getPackageName() + ":active");
        new ActiveIABModule().initialize(app);
        ShadowApplication.setProcessName(app.getPackageName());
        assertEquals(before + 1, IabSyncHolder.interval.entries.size());

        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // onBind with the SyncAdapter action must return a binder; the idle lets any work it
        // posted run before the sync is performed.
        assertNotNull(service.onBind(new Intent("android.content.SyncAdapter")));
        shadowOf(getMainLooper()).idle();
        service.syncAdapter.onPerformSync(new Account("a", app.getString(R.string.a5)), Bundle.EMPTY,
                app.getString(R.string.a3), null, new SyncResult());
        // The billing sync runs ten minutes after onPerformSync. One millisecond short of that, no
        // billing connection has started; the next task starts one, and idling lets it finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10).minusMillis(1));
        assertFalse(BillingHelperLocator.getInstance().initializing);
        // Ten minutes later the purchases are restored: a billing connection is started.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(BillingHelperLocator.getInstance().initializing);
        shadowOf(getMainLooper()).idle();
        assertFalse(BillingHelperLocator.getInstance().initializing);
    }

    @Test
    public void accountServiceGivesTheAuthenticatorWhichAddsTheAppAccount() throws Exception {
        AccountService service = Robolectric.buildService(AccountService.class).create().get();
        // onBind with the AccountAuthenticator action must return the IBinder of accountBinder.
        assertSame(service.accountBinder.getIBinder(), service.onBind(new Intent("android.accounts.AccountAuthenticator")));

        String type = app.getString(R.string.a5);
        assertEquals(0, AccountManager.get(app).getAccountsByType(type).length);
        // addAccount through the authenticator takes the count of accounts of type R.string.a5
        // from 0 to 1.
        service.accountBinder.addAccount(null, type, null, null, null);
        assertEquals(1, AccountManager.get(app).getAccountsByType(type).length);
    }
}
