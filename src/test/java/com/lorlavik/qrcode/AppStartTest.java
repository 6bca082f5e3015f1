/*
 * Checks the application start through App, which is a StartupApplication. The first test reads
 * what startup components left behind: a first-open time in the "app_version" preferences, and an
 * ARouter provider lookup that works only after the route tables are loaded. The second test asks
 * startupOrder for the run order of two components in the app's own process. It expects
 * CoreInitializer to be placed first, although it was not in the list passed in.
 */
package com.lorlavik.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmelin.session.api.SessionService;
import com.dalmelin.session.impl.SessionServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.CommonModule;
import app.startup.StartupApplication;
import core.CoreInitializer;
import session.SessionInitializer;
import startup.AppStartup;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startRunsTheComponentsAndLoadsTheRoutes() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StartupApplication);
        // Identity check: App.instance must be this same running application object, not an equal
        // copy.
        assertTrue(App.instance == app);
        // CommonModule ran: the first-open time is kept
        assertTrue(app.getSharedPreferences("app_version", Context.MODE_PRIVATE).getLong("PREF_KEY_FIRST_OPEN_TIME", 0) > 0);
        // CoreInitializer ran ARouter.init, whose route tables give the providers
        assertTrue(ARouter.getInstance().navigation(SessionService.class) instanceof SessionServiceImpl);
    }

    @Test
    public void componentsComeAfterTheirDependenciesAndOnlyInTheirProcess() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The second argument is the process name; the package name stands for the main process,
        // where all three components are expected to run.
        List<Class<? extends AppStartup>> order = app.startupOrder(
                Arrays.asList(CommonModule.class, SessionInitializer.class), app.getPackageName());
        assertEquals(Arrays.asList(CoreInitializer.class, CommonModule.class, SessionInitializer.class), order);
    }
}
