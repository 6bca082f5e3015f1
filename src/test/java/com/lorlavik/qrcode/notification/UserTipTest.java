/*
 * Checks the periodic user tip in three ways. NotificationInitializer must schedule it once, the
 * worker must post a notification whose text carries a saved-code count, and the worker must post
 * nothing when the reminder is off or a purchase exists. Each test runs around local noon, with
 * the first-open time six hours back. WorkManager is given executors that run tasks inline.
 * runWorker() calls UserTipWorker.doWork() directly, waits for the background executor, and reads
 * back notification 10086, where null means no tip was posted.
 */
package com.lorlavik.qrcode.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.setting.SettingService;
import com.lorlavik.qrcode.sql.api.DBService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.barcode2.BarcodeSessionManager;
import app.locator.BillingHelperLocator;
import app.notify.NotificationInitializer;
import barcodeinfo.BarcodeInfo;

@RunWith(RobolectricTestRunner.class)
public class UserTipTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default zone in force before the test moves it. restore() puts it back so later tests
     * keep the real zone.
     */
    private TimeZone zone;

    /**
     * Returns only after an empty task sent through executeInBackground has finished. The tests
     * use it as a barrier after background work.
     */
    private static void drainBackground() throws InterruptedException {
        inBackground(() -> { });
    }

    /**
     * Blocks for up to ten seconds. If work throws, countDown is never reached, so the await times
     * out and the assertion fails instead of hanging.
     */
    private static void inBackground(Runnable work) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BarcodeSessionManager.executeInBackground(() -> {
            work.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Before
    public void daytimeAfterTheFirstFiveHours() {
        // The tip is shown from 07:00 to 21:59 only: pick a zone where it is now noon.
        zone = TimeZone.getDefault();
        // Worked example: at 15:xx UTC the offset is 12 - 15 = -3, and %+03d formats it as
        // GMT-03:00, where the local time is 12:xx. At 02:xx UTC the result is GMT+10:00. The sign
        // and two digits are always written.
        int hourUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = 12 - hourUtc;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // The first-open time is stored six hours in the past, so the test runs more than five
        // hours after first open.
        app.getSharedPreferences("app_version", Context.MODE_PRIVATE).edit()
                .putLong("PREF_KEY_FIRST_OPEN_TIME", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(6)).commit();
        // Robolectric creates no content providers, so WorkManager's start-up provider never runs: a fresh one here.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Clearing the delegate leaves the next test to install its own WorkManager.
        WorkManagerImpl.setDelegate(null);
        // Clears the billing preferences, so a purchase delivered in one test does not carry into
        // the next.
        BillingHelperLocator.getInstance().prefs.edit().clear().commit();
    }

    private Notification runWorker() throws InterruptedException {
        // Uses a fresh id, no input data or tags, run attempt 1, generation 0 and an inline
        // background executor. The task executor, worker factory and the progress and foreground
        // updaters are null, because doWork() is called directly rather than by WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        new UserTipWorker(app, params).doWork();
        // doWork() may hand work to the background executor, so that executor is drained before
        // the notification is read.
        drainBackground();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10086);
    }

    @Test
    public void startingTheAppTwiceSchedulesOnePeriodicTip() throws Exception {
        // Initializing twice must still leave one entry under the unique name UserTipWorker. That
        // holds only if the second enqueue keeps or replaces the first rather than adding another.
        new NotificationInitializer().initialize(app);
        new NotificationInitializer().initialize(app);
        drainBackground();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserTipWorker").get(10, TimeUnit.SECONDS);
        assertEquals(1, work.size());
    }

    @Test
    public void theWorkerPostsTheTipWithTheCount() throws Exception {
        DBService db = ARouter.getInstance().navigation(DBService.class);
        inBackground(() -> {
            // Inserts two type-0 rows and one type-1 row, all with format 11, off the main thread.
            db.insert(app, new BarcodeInfo("hello", 11, 0));
            db.insert(app, new BarcodeInfo("world", 11, 0));
            db.insert(app, new BarcodeInfo("made", 11, 1));
        });

        Notification tip = runWorker();
        assertNotNull(tip);
        String text = String.valueOf(tip.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Either text is accepted: k5 with the count 2 or k6 with the count 1. The first argument
        // makes a failure print the actual text.
        assertTrue(text, text.equals(app.getString(com.lorlavik.smart.qrcode.R.string.k5, 2))
                || text.equals(app.getString(com.lorlavik.smart.qrcode.R.string.k6, 1)));
    }

    @Test
    public void noTipWhenTheReminderIsOffOrSomethingWasBought() throws Exception {
        SettingService settings = ARouter.getInstance().navigation(SettingService.class);
        // With the reminder off, the worker must post nothing.
        settings.setNotificationReminderEnabled(false);
        assertNull(runWorker());

        settings.setNotificationReminderEnabled(true);
        // The reminder is back on, but a purchase of the first product is delivered. Idling the
        // main looper lets the purchase callback land before the worker runs again, and it must
        // still post nothing.
        BillingHelperLocator.getInstance().billingClient.deliverPurchaseForTest(BillingHelperLocator.getInstance().products.get(0).productId);
        shadowOf(getMainLooper()).idle();
        assertNull(runWorker());
    }
}
