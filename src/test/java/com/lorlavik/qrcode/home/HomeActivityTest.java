/*
 * Drives HomeActivity under Robolectric through its bottom tabs, the hand-off from
 * EnterAppActivity, the back-button sequence and the interstitial broadcast. Each test checks
 * which fragment, dialog or preference value results. Every activity is built through home(),
 * which takes it to resumed and then drains the main looper, so fragment transactions and posted
 * work have landed before any assertion. FreshRouter.reset() runs before the class and after each
 * test, so every test starts from the same router state.
 */
package com.lorlavik.qrcode.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmelin.qrcode.enter.app.EnterAppActivity;
import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.smart.qrcode.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.FreshRouter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dialogs.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @After
    public void freshRouterForTheNextTest() {
        FreshRouter.reset();
    }

    /**
     * Runs the tasks that are due on Robolectric's paused main looper, including ones those tasks
     * post. Without this, fragment commits and posted callbacks would still be waiting when the
     * asserts run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity home(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The idle() that
        // follows lets fragment work posted during start-up complete.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return home;
    }

    @Test
    public void eachTabShowsItsPage() {
        HomeActivity home = home(null);
        // Items and page classes are paired by index: selecting items[i] must show an instance of
        // pages[i]. That fragment must also be the one at the pager's current position, and it
        // must be resumed with a view.
        int[] items = {R.id.m7, R.id.m6, R.id.m4, R.id.m5};
        Class<?>[] pages = {Creator.class, History.class, Setting.class, Scanner.class};
        for (int i = 0; i < items.length; i++) {
            home.mBottomNavigationView.setSelectedItemId(items[i]);
            idle();
            assertTrue(pages[i].isInstance(home.mCurFragment));
            assertEquals(home.mCurFragment, home.fragments[home.mViewPager.getCurrentItem()]);
            assertTrue(home.mCurFragment.isResumed() && home.mCurFragment.getView() != null);
        }
    }

    @Test
    public void enterAppOpensHomeOnTheAskedTab() {
        // The extras ask for the history tab. The test routes them through EnterAppActivity, which
        // must start HomeActivity and finish itself.
        Intent outside = new Intent(RuntimeEnvironment.getApplication(), EnterAppActivity.class)
                .putExtra("extra_into_key", "history").putExtra("extra_from_key", "Toggle");
        EnterAppActivity enter = Robolectric.buildActivity(EnterAppActivity.class, outside).setup().get();
        idle();
        Intent toHome = shadowOf(enter).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(enter.isFinishing());

        // The intent that EnterAppActivity started is replayed into a real HomeActivity, so the
        // extras it forwarded choose the tab. History is page index 2.
        HomeActivity home = home(toHome);
        assertEquals(2, home.mViewPager.getCurrentItem());
        assertTrue(home.mCurFragment instanceof History);
    }

    @Test
    public void backGoesToScannerThenFaqOnceThenQuit() {
        // Opening directly on history (index 2) gives the first back press a tab other than the
        // scanner to leave.
        HomeActivity home = home(new Intent().putExtra("extra_into_key", "history"));
        assertEquals(2, home.mViewPager.getCurrentItem());

        // The first back press returns to the scanner at index 0 rather than leaving the activity.
        home.onBackPressed();
        idle();
        assertEquals(0, home.mViewPager.getCurrentItem());
        assertTrue(home.mCurFragment instanceof Scanner);

        // The second back press, made on the scanner, shows the FAQ ConfirmDialog with a wt view
        // in it. Clicking w6 closes the dialog.
        home.onBackPressed();
        idle();
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq instanceof ConfirmDialog);
        assertTrue(faq.isShowing());
        assertTrue(faq.findViewById(R.id.wt) != null);
        faq.findViewById(R.id.w6).performClick();
        idle();
        assertFalse(faq.isShowing());

        // The third back press brings up the QuitDialog. Clicking cd dismisses it, and the
        // activity keeps running.
        home.onBackPressed();
        idle();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof QuitDialog);
        assertTrue(quit.isShowing());
        quit.findViewById(R.id.cd).performClick();
        assertFalse(quit.isShowing());
        assertFalse(home.isFinishing());

        // Pressing back again shows a QuitDialog, not the FAQ a second time. Clicking rk finishes
        // the activity.
        home.onBackPressed();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof QuitDialog);
        again.findViewById(R.id.rk).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void interstitialRequestReachesTheReceiverAndAsksForNotificationsOnceInThreeDays() {
        HomeActivity home = home(null);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, the interstitial broadcast has a reason to prompt the user
        // to enable them.
        shadowOf(manager).setNotificationsEnabled(false);

        // LocalBroadcastManager posts delivery to the main looper, so idle() is what makes the
        // receiver run.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("action_show_interstitial"));
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ConfirmDialog);
        assertEquals(home.getString(R.string.iz), ((TextView) prompt.findViewById(R.id.dc)).getText().toString());
        // The prompt count is kept in the file_home preferences and must be 1 after the first
        // prompt.
        assertEquals(1, home.getSharedPreferences("file_home", 0).getInt("notification_dialog_show_count", 0));
        prompt.dismiss();

        // a minute later the prompt waits: three days must pass
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("action_show_interstitial"));
        idle();
        // The count is still 1, which shows the second broadcast brought no new prompt.
        assertEquals(1, home.getSharedPreferences("file_home", 0).getInt("notification_dialog_show_count", 0));
    }
}
