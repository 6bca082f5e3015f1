/*
 * Implements SettingService on a private SharedPreferences file named "settings", registered with
 * ARouter at /qrcode/setting so clients look it up by interface. init must run before any other
 * method, because it sets the context and preferences that the other methods dereference; ARouter
 * calls it when it first creates the provider. Writes use apply(), so they return before the data
 * reaches disk. The toggle query goes to a content provider, and setToolsBarEnabled hands its
 * value to CallbackRegistry instead of preferences.
 */
package com.lorlavik.qrcode.base.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.facade.annotation.Route;

import bd.CallbackRegistry;

import tasks.ServiceRunnable;

@Route(path = "/qrcode/setting", name = "SettingService")
public class SettingServiceImpl implements SettingService {

    public SharedPreferences preferences;

    public Context context;

    @Override
    public final boolean isRingtoneEnabled() {
        // Defaults when a key is absent: ringtone off, notification reminder on, vibration on,
        // auto-clean off.
        return preferences.getBoolean("ringtone_enable", false);
    }

    @Override
    public final boolean isNotificationReminderEnabled() {
        return preferences.getBoolean("notification_reminder_enable", true);
    }

    @Override
    public final boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration_enable", true);
    }

    @Override
    public final void setAutoCleanEnabled(boolean enable) {
        preferences.edit().putBoolean("auto_clean_enable", enable).apply();
    }

    @Override
    public final void setDarkMode(int mode) {
        preferences.edit().putInt("dark_mode", mode).apply();
    }

    @Override
    public final void setRingtoneEnabled(boolean enabled) {
        preferences.edit().putBoolean("ringtone_enable", enabled).apply();
    }

    @Override
    public final int getDarkMode() {
        // When no mode is stored, callers get MODE_NIGHT_FOLLOW_SYSTEM.
        return preferences.getInt("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public final void setNotificationReminderEnabled(boolean enabled) {
        preferences.edit().putBoolean("notification_reminder_enable", enabled).apply();
    }

    // Queries the toggle state from the app's own content provider
    @Override
    public final boolean isToggleOpened() {
        // The authority is the package name plus ".ToggleData"; a null bundle, or one without
        // Toggle_Opened, reads as false.
        final Bundle bundle = context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".ToggleData"), "method_get_toggle_switch", null, null);
        return bundle != null && bundle.getBoolean("Toggle_Opened");
    }

    @Override
    public final void setVibrationEnabled(boolean enabled) {
        preferences.edit().putBoolean("vibration_enable", enabled).apply();
    }

    @Override
    public final boolean isAutoCleanEnabled() {
        return preferences.getBoolean("auto_clean_enable", false);
    }

    @Override
    public final void setToolsBarEnabled(boolean enable) {
        // Nothing is written to preferences here; the value travels inside a ServiceRunnable
        // dispatched through CallbackRegistry.
        CallbackRegistry.dispatch(new ServiceRunnable(this, enable, 3));
    }

    @Override
    public final void init(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

}
