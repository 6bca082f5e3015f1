/*
 * Startup component named "Setting" that lists UmpInitializer and IABModule as dependents. Its
 * initialize wires up a SettingHelper, applies the saved dark mode and registers activity
 * callbacks.
 */
package app.setting;

import android.app.Application;

import com.lorlavik.qrcode.base.setting.SettingHelper;

import app.callbacks.ThemeHelper;
import app.hooks.ActivityCallbacks;
import app.iab.IABModule;
import com.alibaba.android.arouter.launcher.ARouter;
import consent.ump.UmpInitializer;
import startup.AppStartup;
import startup.Component;

@Component(
        name = "Setting",
        process = "package",
        dependent = {
            UmpInitializer.class,
            IABModule.class
        }
)
public class SettingInitializer extends AppStartup {

    @Override
    public final void initialize(Application app) {
        SettingHelper helper = new SettingHelper();
        // application is set before inject, and inject must fill settingService and
        // sessionService, because the lines below read them without null checks.
        helper.application = app;
        ARouter.getInstance().inject(helper);

        ThemeHelper.applyNightMode(helper.settingService.getDarkMode());

        helper.sessionService.registerListener(new ActivityCallbacks(
                helper,
                1
        ));
    }
}
