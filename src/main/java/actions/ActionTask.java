/*
 * Run as a plain Runnable, it keeps only the enable flag from its constructor and, when run, looks
 * up SettingService through ARouter and writes that flag as the tools-bar setting.
 */
package actions;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.setting.SettingService;

/**
 * Kind 6, from the toggle's close confirmation: sets the tools-bar switch to enable.
 */
public final class ActionTask implements Runnable {
    public final boolean enable;

    public ActionTask(boolean enable, Context context, int kind) {
        this.enable = enable;
    }

    @Override
    public void run() {
        ARouter.getInstance().navigation(SettingService.class).setToolsBarEnabled(enable);
    }
}
