/*
 * Applies a theme chosen in a dialog's radio group and then closes the dialog. Each known radio id
 * maps to a dark-mode value that is saved, shown on the Setting screen's label and applied at
 * once.
 */
package app.setting;

import android.app.Dialog;
import android.widget.RadioGroup;

import app.callbacks.ThemeHelper;
import app.dialog.BaseDialog;
import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.base.setting.SettingService;
import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeChoiceListener implements RadioGroup.OnCheckedChangeListener {

    public final Setting setting;
    public final Dialog dialog;

    public ThemeChoiceListener(Setting setting, BaseDialog dialog) {
        this.setting = setting;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Setting this$0 = setting;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        int mode;
        // Ids map to values: R.id.ry to 2, R.id.rv to 1 and R.id.rw to -1, each with its own label
        // string.
        if (checkedId == R.id.ry) {
            SettingService settingService = this$0.settingService;
            mode = 2;
            // With a null settingService the mode is still shown and applied for now, but it is
            // not saved.
            if (settingService != null) {
                settingService.setDarkMode(2);
            }
            this$0.getDarkModeSelect().setText(R.string.h5);
            ThemeHelper.applyNightMode(mode);
        }
        else if (checkedId == R.id.rv) {
            SettingService settingService = this$0.settingService;
            mode = 1;
            if (settingService != null) {
                settingService.setDarkMode(1);
            }
            this$0.getDarkModeSelect().setText(R.string.h3);
            ThemeHelper.applyNightMode(mode);
        }
        else if (checkedId == R.id.rw) {
            SettingService settingService = this$0.settingService;
            mode = -1;
            if (settingService != null) {
                settingService.setDarkMode(-1);
            }
            this$0.getDarkModeSelect().setText(R.string.h4);
            ThemeHelper.applyNightMode(mode);
        }

        // Runs on every checked change, so an id matching none of the three still closes the
        // dialog without changing the mode.
        dialog.dismiss();
    }
}
