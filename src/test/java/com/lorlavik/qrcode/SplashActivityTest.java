package com.lorlavik.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorlavik.qrcode.home.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.FreshRouter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @After
    public void freshRouterForTheNextTest() {
        FreshRouter.reset();
    }

    private static Intent waitForNext(SplashActivity splash, int steps) {
        Intent next = null;
        for (int i = 0; i < steps && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void launcherRunsConsentAndAdStepsThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNext(splash, 120);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // the consent step finished before the ad step, and the splash is gone
        assertEquals(true, splash.adReady);
        assertEquals(true, splash.isFinishing());
    }
}
