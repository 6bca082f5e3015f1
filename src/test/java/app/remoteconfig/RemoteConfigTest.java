/*
 * Robolectric tests of the remote-config setup. They check the defaults present at start, one
 * "action_remote_config_updated" local broadcast after the app comes to the foreground, and a
 * successful fetch stored in "FirebaseAppFile" so that the next SplashActivity goes home without
 * waiting. FreshRouter resets the router before the class and after each test, so no routed
 * service carries over between tests.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorlavik.qrcode.SplashActivity;
import com.lorlavik.qrcode.home.HomeActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.FreshRouter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @After
    public void freshRouterForTheNextTest() {
        FreshRouter.reset();
    }

    @Test
    public void startSetsTheAppsDefaults() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // These values are read without any fetch having run, so they must come from the defaults
        // the app sets at start.
        assertEquals(3000L, config.getLong("SplashLimitTime"));
        assertTrue(config.getBoolean("SERequestAppOpen"));
        assertTrue(config.getBoolean("RemoveADCorner"));
    }

    @Test
    public void comingToTheForegroundFetchesAndAnnouncesTheConfig() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicInteger updates = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.incrementAndGet();
            }
        }, new IntentFilter("action_remote_config_updated"));

        // Started and resumed only: making the window visible lets Robolectric advance the clock frame by frame.
        Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        // At 40 ms no update has been announced yet. After 100 ms more, 140 ms in total, exactly
        // one has, so the fetch and its broadcast land between these two points on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(0, updates.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, updates.get());
    }

    @Test
    public void aFetchedConfigIsRememberedSoTheNextLaunchDoesNotWaitForIt() {
        Context app = RuntimeEnvironment.getApplication();
        // A start whose fetch succeeds; the app stays in the foreground, so nothing fetches again.
        Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(140));
        // This flag in FirebaseAppFile is the record a later launch reads to know a config was
        // fetched before.
        assertTrue(app.getSharedPreferences("FirebaseAppFile", Context.MODE_PRIVATE).getBoolean("UpdateConfigSucceed", false));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.hasOpenedBefore);
        Intent next = null;
        // The splash goes home as soon as its ad step is over, well before its five-second wait.
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
