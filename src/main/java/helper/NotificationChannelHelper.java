/*
 * Provides static helpers that each apply one group of NotificationChannel settings: badge, alerts
 * and lock-screen display.
 */
package helper;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * Settings of a quiet, always-shown channel: no badge, no sound, vibration or light, shown on the
 * lock screen.
 */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void configureChannelAlerts(NotificationChannel channel) {
        // Passing null for both sound and audio attributes silences the channel. Most of these
        // settings only take effect before the channel is created with NotificationManager.
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.enableLights(false);
    }

    public static void configureChannelDisplay(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
