/*
 * Robolectric tests of the tools-bar notification. Turning the switch on posts one ongoing
 * notification and turning it off removes it. The compact view's history button opens
 * EnterAppActivity for history from the toggle, and the close-confirmation screen turns the switch
 * off only through its OK button. The switch takes effect through posted work, so each test waits
 * with await for the notification list to change instead of checking at once.
 */
package app.toggle;

import static org.junit.Assert.assertEquals;
import static testsupport.CodeTestSupport.await;
import static testsupport.CodeTestSupport.nextStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmelin.qrcode.enter.app.EnterAppActivity;
import com.dalmelin.qrcode.toggle.app.ToggleCloseConfirmActivity;
import com.lorlavik.qrcode.base.setting.SettingService;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.FreshRouter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleNotificationTest {

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @After
    public void freshRouterForTheNextTest() {
        FreshRouter.reset();
    }

    /**
     * Reads every notification the shadow NotificationManager holds for the application.
     */
    private static List<Notification> shown() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void toolsBarSwitchPostsAndRemovesTheOngoingNotification() {
        SettingService settings = ARouter.getInstance().navigation(SettingService.class);

        settings.setToolsBarEnabled(true);
        // await waits for the condition, because the notification reaches the NotificationManager
        // after setToolsBarEnabled returns.
        await(() -> shown().size() == 1);
        Notification notification = shown().get(0);
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(settings.isToggleOpened());

        settings.setToolsBarEnabled(false);
        await(() -> shown().isEmpty());
        assertEquals(false, settings.isToggleOpened());
    }

    @Test
    public void compactViewHistoryButtonOpensHistory() {
        ARouter.getInstance().navigation(SettingService.class).setToolsBarEnabled(true);
        await(() -> shown().size() == 1);
        Context context = RuntimeEnvironment.getApplication();
        // contentView is the compact RemoteViews; apply inflates it into a real View so that its
        // button can be clicked as a user would.
        View compact = shown().get(0).contentView.apply(context, new FrameLayout(context));

        // The click on R.id.gl must start EnterAppActivity with extra_into_key "history" and
        // extra_from_key "Toggle".
        compact.findViewById(com.lorlavik.smart.qrcode.R.id.gl).performClick();
        Intent started = nextStarted();
        assertEquals(EnterAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("history", started.getStringExtra("extra_into_key"));
        assertEquals("Toggle", started.getStringExtra("extra_from_key"));
    }

    @Test
    public void closeConfirmationTurnsTheToolsBarOffOnlyWhenConfirmed() throws InterruptedException {
        SettingService settings = ARouter.getInstance().navigation(SettingService.class);
        settings.setToolsBarEnabled(true);
        await(() -> shown().size() == 1);

        ToggleCloseConfirmActivity keep = Robolectric.setupActivity(ToggleCloseConfirmActivity.class);
        keep.findViewById(com.lorlavik.smart.qrcode.R.id.toggle_close_cancel).performClick();
        assertTrue(keep.isFinishing());
        // Cancel leaves nothing to wait for, so a fixed sleep plus a main-looper idle gives any
        // unintended switch-off time to happen before the check that the notification is still
        // there.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown().size());

        ToggleCloseConfirmActivity close = Robolectric.setupActivity(ToggleCloseConfirmActivity.class);
        close.findViewById(com.lorlavik.smart.qrcode.R.id.toggle_close_ok).performClick();
        assertTrue(close.isFinishing());
        await(() -> shown().isEmpty());
    }
}
