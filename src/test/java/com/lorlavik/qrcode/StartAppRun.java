/*
 * Follows the launcher path end to end under native graphics and saves a PNG of each screen. It
 * builds SplashActivity from a MAIN/LAUNCHER intent and advances the main looper in 100 ms steps
 * until the splash starts another activity. It then builds HomeActivity from that intent and
 * selects each bottom-navigation tab in turn. step prints progress to standard output. save
 * renders an activity's decor view into a bitmap and writes it under target/screens. The router is
 * reset before the class and after each test, so this class starts and ends with fresh route
 * state.
 */
package com.lorlavik.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.FreshRouter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command (mvn test -Dtest=StartAppRun): runs the launcher, follows it to the home
 * screen and its four tabs, and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @After
    public void freshRouterForTheNextTest() {
        FreshRouter.reset();
    }

    @Test
    public void launcherToHome() throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        step("start the launcher " + SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        save(splash, "1-splash.png");

        Intent next = null;
        // At most 120 rounds of 100 ms, about 12 s of simulated time; the loop stops at the first
        // recorded start.
        for (int i = 0; i < 120 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If the splash started nothing within those 12 s, the test fails here with this message
        // instead of a NullPointerException below.
        assertNotNull("the splash opened no screen", next);
        step("the splash (consent step, app-open step) opened " + next.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's own intent, so whatever extras the splash set reach
        // HomeActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Runs the tasks posted during setup before the first snapshot.
        shadowOf(Looper.getMainLooper()).idle();
        save(home, "2-home.png");

        BottomNavigationView navigation = home.findViewById(R.id.c2);
        ViewPager pager = home.findViewById(R.id.o7);
        // tabs and names are parallel arrays: index i gives a menu id and its label. The pager
        // page and fragment class are only logged, not asserted.
        int[] tabs = {R.id.m5, R.id.m7, R.id.m6, R.id.m4};
        String[] names = {"scanner", "creator", "history", "setting"};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // The tab change is applied through posted work, so the looper is idled before the
            // pager is read.
            shadowOf(Looper.getMainLooper()).idle();
            step("tab " + names[i] + ": page " + pager.getCurrentItem()
                    + " " + home.fragments[pager.getCurrentItem()].getClass().getSimpleName());
            // File numbers continue after the two earlier shots; i = 0 gives "3-tab-scanner.png"
            // and i = 3 gives "6-tab-setting.png".
            save(home, (3 + i) + "-tab-" + names[i] + ".png");
        }
    }

    private static void step(String text) {
        System.out.println("[start] " + text);
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out reports 0, so 1080 by 1920 is used as a fallback size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Only the width is tested: an unlaid view is measured and laid out at exactly the chosen
        // size, so draw has real bounds.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        // ARGB_8888 keeps alpha, so transparent regions stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // The path is relative to the working directory; the result of mkdirs is ignored, and a
        // missing directory shows up as an IOException when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step("saved " + file.getPath() + " (" + activity.getClass().getSimpleName() + ")");
    }
}
