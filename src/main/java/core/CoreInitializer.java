/*
 * A startup component that initialises the router and then analytics with the Application.
 */
package core;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import analytics.Analytics;
import startup.AppStartup;
import startup.Component;

/**
 * First component in every process: the router and the event log that all others use.
 */
@Component(name = "Core")
public class CoreInitializer extends AppStartup {

    @Override
    public void initialize(Application application) {
        // The router is set up before analytics, in the order the calls are written.
        ARouter.init(application);
        Analytics.init(application);
    }
}
