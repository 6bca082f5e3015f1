/*
 * Sends the tools-bar switch state to the app's ToggleData content provider through
 * ContentResolver.call, with method "method_set_toggle_switch" and the boolean extra
 * "Toggle_Opened". A ContentResolver call reaches the provider in whatever process it runs in, not
 * only this one.
 */
package tasks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lorlavik.qrcode.base.setting.SettingServiceImpl;

/**
 * Posted by SettingServiceImpl.setToolsBarEnabled: hands the tools-bar switch to the ToggleData
 * provider, which shows or removes the toggle notification.
 */
public final class ServiceRunnable implements Runnable {
    public final SettingServiceImpl service;
    public final boolean enable;
    public final int kind;

    public ServiceRunnable(SettingServiceImpl service, boolean enable, int kind) {
        this.service = service;
        this.enable = enable;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = service.context;
        Bundle extras = new Bundle();
        extras.putBoolean("Toggle_Opened", enable);
        context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".ToggleData"), "method_set_toggle_switch", null, extras);
    }
}
