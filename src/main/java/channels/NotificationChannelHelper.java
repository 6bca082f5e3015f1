/*
 * createChannel returns a channel with default importance, and the three configure steps then turn
 * its lights, vibration and sound off. They must run before the channel is registered with
 * NotificationManager, because those settings of a registered channel no longer change from the
 * app.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel of the user-tip notification (API 26 and up): no lights, no vibration, no sound.
 */
public final class NotificationChannelHelper {

    public static NotificationChannel createChannel() {
        return new NotificationChannel("user_tip", "Tips", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void configureSound(NotificationChannel channel) {
        // A null sound with null audio attributes means the channel plays no sound.
        channel.setSound(null, null);
    }
}
