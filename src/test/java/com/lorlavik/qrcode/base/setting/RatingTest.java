/*
 * Tests RatingDialog over a plain themed Activity, and the rate reminder that HomeActivity shows
 * after an interstitial request. Star views set the dialog's rating and gc acts on it. g1 opens
 * the store at once, toasts and stores HaveJumpedToStore in the SharedPreferences held by
 * PushBundleHandler. A lower rating thanks with a toast, and gc with no rating does nothing
 * visible. The reminder test adds a history row through CheckRateRemind.dbService and sets the
 * store flag, then checks that the dialog appears and stops. PushBundleHandler.instance and
 * SQLData.instance are static, so they are cleared for each test.
 */
package com.lorlavik.qrcode.base.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlavik.qrcode.base.setting.rate.CheckRateRemind;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.qrcode.sql.SQLData;
import com.lorlavik.smart.qrcode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import barcodeinfo.BarcodeInfo;

import app.push.PushBundleHandler;
import app.rating.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Before
    public void freshPrefsHolder() {
        // The holder is a singleton bound to the Application of the test that made it.
        PushBundleHandler.instance = null;
    }

    private static Activity host() {
        // The dialog is shown over the home screen, whose theme is an AppCompat one.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // setTheme is called on the built activity before setup() runs onCreate, so the theme
        // applies to the window the dialog is shown over.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        return controller.setup().get();
    }

    private RatingDialog show(Activity activity) {
        RatingDialog dialog = new RatingDialog(activity);
        dialog.show();
        // Runs the work posted by show before any view in the dialog is clicked.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theFifthStarOpensTheStoreAndIsRemembered() {
        Activity activity = host();
        RatingDialog dialog = show(activity);
        // A single click on g1 is enough: no rate-button press is needed to leave for the store.
        dialog.findViewById(R.id.g1).performClick();
        // 400 ms of looper time lets the delayed launch, toast and dismissal run before they are
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address must end in "id=" followed by this package name.
        assertTrue(store.getDataString().endsWith("id=" + activity.getPackageName()));
        assertEquals(activity.getString(R.string.en), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The rate reminder reads this to stop asking.
        assertTrue(((SharedPreferences) PushBundleHandler.getInstance().target).getBoolean("HaveJumpedToStore", false));
    }

    @Test
    public void starsOneToFourThankAndRateWithoutStarsOnlyPulses() {
        Activity activity = host();
        RatingDialog dialog = show(activity);
        // gc before any star is chosen leaves the dialog open and shows no toast.
        dialog.findViewById(R.id.gc).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // n0 sets rating to 3; after that gc shows the eo toast, closes the dialog and starts no
        // activity.
        dialog.findViewById(R.id.n0).performClick();
        assertEquals(3, dialog.rating);
        dialog.findViewById(R.id.gc).performClick();
        assertEquals(activity.getString(R.string.eo), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Broadcasts an interstitial request, then polls up to 100 times, sleeping 20 ms of real time
     * and idling the main looper each round (about 2 s). It returns the latest dialog, which may
     * be another dialog or null, so callers test it with instanceof.
     */
    private static Dialog reminderAfterInterstitialRequest(HomeActivity home) throws Exception {
        // No ad fills, notifications are allowed: the request goes on to the rate reminder.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("action_show_interstitial"));
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof RatingDialog); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theReminderAsksOnceThereIsHistoryUntilTheStoreWasOpened() throws Exception {
        // Cleared so this test opens a fresh database rather than one a previous test left open.
        SQLData.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        try {
            // No history rows yet, so the request ends without a RatingDialog.
            assertFalse(reminderAfterInterstitialRequest(home) instanceof RatingDialog);

            // The insert runs on the worker and is awaited: get rethrows its failure as
            // ExecutionException and gives up with TimeoutException after 10 s.
            worker.submit(() -> CheckRateRemind.dbService.insert(app, new BarcodeInfo("hello", 8, 0))).get(10, TimeUnit.SECONDS);
            assertTrue(reminderAfterInterstitialRequest(home) instanceof RatingDialog);

            // Forget the dialog just shown, so the next poll cannot mistake it for a new one; the
            // store flag is then set to true.
            ShadowDialog.reset();
            ((SharedPreferences) PushBundleHandler.getInstance().target).edit().putBoolean("HaveJumpedToStore", true).commit();
            // History exists, but the stored flag now stops the reminder.
            assertFalse(reminderAfterInterstitialRequest(home) instanceof RatingDialog);
        } finally {
            // The database singleton is closed and cleared even when an assertion failed, so later
            // tests start without it.
            worker.shutdownNow();
            if (SQLData.instance != null) {
                SQLData.instance.close();
                SQLData.instance = null;
            }
        }
    }
}
