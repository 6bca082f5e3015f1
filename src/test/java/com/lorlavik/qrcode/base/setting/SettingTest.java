/*
 * Tests the Setting tab inside HomeActivity and the screens it opens. openSettingTab builds
 * HomeActivity with extra_into_key "setting" and keeps controller and host, which click and later
 * assertions use. Opening it again replaces both, showing what the previous clicks stored. Static
 * state shared across tests is reset around each test: the router, the debounce flag, AppCompat's
 * delegate list and the default night mode. The tests cover the stored switches, the dark-mode
 * dialog with SettingInitializer, each row's target, the tools-bar switch against an ongoing
 * notification, the FAQ mail intent and the /setting/ui route.
 */
package com.lorlavik.qrcode.base.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmelin.iab.app.SubscriptionActivity;
import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.qrcode.base.setting.question.HelperActivity;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.rating.RatingDialog;
import app.setting.SettingInitializer;
import debounce.DebouncedClickListener;
import testsupport.FreshRouter;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Kept so a test can fetch the activity again through controller.get() after a night-mode
     * change.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity host;

    private Setting openSettingTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("extra_into_key", "setting");
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        host = controller.get();
        shadowOf(getMainLooper()).idle();
        // Fails with a clear assertion, instead of a ClassCastException, if the extra did not
        // select the Setting fragment.
        assertTrue(host.mCurFragment instanceof Setting);
        return (Setting) host.mCurFragment;
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        // Every click is followed by an idle, so work the row posts has run before the test
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @Before
    public void clicksAccepted() throws ReflectiveOperationException {
        // The rows' shared debounce flag is static; a click in an earlier test may have left it off.
        DebouncedClickListener.sEnabled = true;
        // So is AppCompat's list of live activities, which a night-mode change recreates: earlier
        // tests' activities are dropped from it.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // Reflection on a private static field: if the field is missing, getDeclaredField throws
        // and every test fails in this setup.
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void resetNightMode() {
        // The default night mode is process-wide; the dark-mode test changes it, so it is restored
        // after every test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        FreshRouter.reset();
    }

    @Test
    public void aSwitchIsStoredAndReadBackByTheNextSettingTab() {
        Setting setting = openSettingTab();
        SwitchCompat vibration = host.findViewById(R.id.o4);
        // Vibration starts on; clicking the o3 row, not the switch, turns it off.
        assertTrue(vibration.isChecked());
        click(R.id.o3);
        assertFalse(vibration.isChecked());
        // The service reached through ARouter reads the same stored value the switch shows.
        SettingService service = ARouter.getInstance().navigation(SettingService.class);
        // Delegate reads this before vibrating on a scan.
        assertFalse(service.isVibrationEnabled());

        // qz turns auto-clean on and ux turns the notification reminder off.
        click(R.id.qz);
        assertTrue(service.isAutoCleanEnabled());
        click(R.id.ux);
        assertFalse(service.isNotificationReminderEnabled());

        // A new HomeActivity and Setting tab are built; r0 and uy must show the results of the qz
        // and ux clicks.
        openSettingTab();
        assertFalse(((SwitchCompat) host.findViewById(R.id.o4)).isChecked());
        assertTrue(((SwitchCompat) host.findViewById(R.id.r0)).isChecked());
        assertFalse(((SwitchCompat) host.findViewById(R.id.uy)).isChecked());
    }

    @Test
    public void darkModeYesIsSavedAndAppliedOnTheNextStart() {
        openSettingTab();
        click(R.id.rx);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.ry)).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The new mode recreates the home screen; its Setting tab reads the saved mode back.
        host = controller.get();
        assertEquals(host.getString(R.string.h5), ((android.widget.TextView) host.findViewById(R.id.s0)).getText().toString());

        // Reset to follow-system first, so the next assertion proves initialize applied the stored
        // choice and not a leftover default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        new SettingInitializer().initialize((Application) RuntimeEnvironment.getApplication());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void rowsOpenTheirScreensDialogsAndIntents() {
        openSettingTab();
        Application app = RuntimeEnvironment.getApplication();

        // Each getNextStartedActivity removes one recorded intent, so each row is checked right
        // after its own click.
        click(R.id.o);
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(R.id.wq);
        assertEquals(HelperActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(R.id.jw);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(R.id.g4);
        assertEquals(FlashLightActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The privacy-options form is not required on this host; its answer shows as a toast.
        click(R.id.dq);
        assertNotNull(ShadowToast.getLatestToast());

        click(R.id.m2);
        Intent subscriptions = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions", subscriptions.getDataString());

        click(R.id.fm);
        // Mail and share go through a chooser; the real intent is carried in its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());

        click(R.id.l2);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        click(R.id.jn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        // Dismissed so the rating dialog is not left open over the host for the rows that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // No pin support on this host: the widget row falls back to its dialog.
        click(R.id.x3);
        Dialog widget = ShadowDialog.getLatestDialog();
        // sx is found only in the fallback dialog, which proves the widget row took that branch.
        assertNotNull(widget.findViewById(R.id.sx));
    }

    /**
     * Passes countDown to bd.CallbackRegistry.dispatch and waits up to 10 s for it to run, failing
     * otherwise. It then idles the main looper and reports whether any posted notification has
     * FLAG_ONGOING_EVENT set.
     */
    private static boolean ongoingShown() throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        bd.CallbackRegistry.dispatch(done::countDown);
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            // A bit test: other flags on the same notification do not matter.
            if ((n.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theToolsBarSwitchTurnsTheOngoingNotificationOffAndOn() throws Exception {
        openSettingTab();
        SwitchCompat toolsBar = host.findViewById(R.id.na);
        // The na switch starts checked; clicking its n_ row toggles it and the ongoing
        // notification with it.
        assertTrue(toolsBar.isChecked());
        click(R.id.n_);
        assertFalse(toolsBar.isChecked());
        // Off: no ongoing notification may remain.
        assertFalse(ongoingShown());
        click(R.id.n_);
        assertTrue(toolsBar.isChecked());
        // On again: the ongoing notification is back.
        assertTrue(ongoingShown());
    }

    @Test
    public void theFaqScreenWritesToSupport() {
        HelperActivity faq = Robolectric.buildActivity(HelperActivity.class).setup().get();
        // vj starts a chooser that wraps a SENDTO mail intent.
        faq.findViewById(R.id.vj).performClick();
        Intent mail = shadowOf(faq).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    }

    @Test
    public void theSettingsScreenOpensByItsRoute() {
        // navigation() is called without a context, so the start is read from the application's
        // shadow.
        ARouter.getInstance().build("/setting/ui").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        // Its own toolbar (of the second R class) is the action bar.
        assertNotNull(screen.findViewById(com.lorlavik.qrcode.base.R.id.action_bar));
        // getSupportActionBar is non-null only if the activity installed the toolbar as its action
        // bar.
        assertNotNull(screen.getSupportActionBar());
    }
}
