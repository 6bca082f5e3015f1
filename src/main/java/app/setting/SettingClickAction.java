/*
 * Binds one Setting screen to one handler by index, so a single debounced listener class serves
 * sixteen different click actions. Each onClickAccepted call maps index straight to a Setting
 * method.
 */
package app.setting;

import com.lorlavik.qrcode.base.setting.Setting;

import debounce.DebouncedClickListener;

public final class SettingClickAction extends DebouncedClickListener {

    public final int index;
    public final Setting setting;

    public SettingClickAction(Setting setting, int index) {
        this.index = index;
        this.setting = setting;
    }

    @Override
    public final void onClickAccepted() {
        int index = this.index;
        Setting setting = this.setting;
        // Indices 0 through 14 map one to one. Any other value, including negatives and numbers
        // above 14, calls subscriptionClicked rather than failing.
        switch (index) {
            case 0:
                setting.removeAdsClicked();
                return;
            case 1:
                setting.flashClicked();
                return;
            case 2:
                setting.darkModeClicked();
                return;
            case 3:
                setting.autoCleanClicked();
                return;
            case 4:
                setting.notificationReminder();
                return;
            case 5:
                setting.widgetLayoutClick();
                return;
            case 6:
                setting.questionLayoutClick();
                return;
            case 7:
                setting.toolsBarLayoutClicked();
                return;
            case 8:
                setting.vibrationLayoutClicked();
                return;
            case 9:
                setting.ringtoneLayoutClicked();
                return;
            case 10:
                setting.rateUsClicked();
                return;
            case 11:
                setting.feedbackClicked();
                return;
            case 12:
                setting.shareAppClicked();
                return;
            case 13:
                setting.dataCollectClicked();
                return;
            case 14:
                setting.aboutClicked();
                return;
            default:
                setting.subscriptionClicked();
                return;
        }
    }
}
