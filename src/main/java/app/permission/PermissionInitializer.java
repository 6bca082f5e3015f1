/*
 * A startup component, declared for process "package" with CoreInitializer as its dependency, that
 * registers a receiver for the action_update_toggle broadcast.
 */
package app.permission;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.setting.SettingService;

import core.CoreInitializer;
import startup.AppStartup;
import startup.Component;

/**
 * Listens for "action_update_toggle", which the screens send once the notification permission is
 * granted, and posts the tools-bar notification again when the tools bar is on.
 */
@Component(name = "Permission", process = "package", dependent = CoreInitializer.class)
public class PermissionInitializer extends AppStartup {

    @Override
    public void initialize(Application application) {
        // With RECEIVER_NOT_EXPORTED, only broadcasts from this app are delivered. The receiver is
        // never unregistered, so it lasts as long as the application.
        ContextCompat.registerReceiver(application, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The SettingService is looked up through ARouter on every broadcast rather than
                // kept.
                SettingService settingService = ARouter.getInstance().navigation(SettingService.class);
                // When the toggle is off, the broadcast changes nothing.
                if (settingService.isToggleOpened()) {
                    settingService.setToolsBarEnabled(true);
                }
            }
        }, new IntentFilter("action_update_toggle"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
