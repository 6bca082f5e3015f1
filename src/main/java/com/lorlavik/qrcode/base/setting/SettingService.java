/*
 * ARouter provider contract for boolean flags and a dark-mode int. SettingServiceImpl answers from
 * SharedPreferences, except that isToggleOpened asks a content provider and setToolsBarEnabled
 * dispatches a task.
 */
package com.lorlavik.qrcode.base.setting;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SettingService extends IProvider {

    boolean isRingtoneEnabled();

    boolean isNotificationReminderEnabled();

    boolean isVibrationEnabled();

    void setAutoCleanEnabled(boolean enable);

    void setDarkMode(int mode);

    void setRingtoneEnabled(boolean enabled);

    int getDarkMode();

    void setNotificationReminderEnabled(boolean enabled);

    boolean isToggleOpened();

    void setVibrationEnabled(boolean enabled);

    boolean isAutoCleanEnabled();

    void setToolsBarEnabled(boolean enable);
}
