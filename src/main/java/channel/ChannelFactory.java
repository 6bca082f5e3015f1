/*
 * A static factory whose private constructor blocks instances. IMPORTANCE_LOW posts the
 * notification without sound.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel of the tools-bar (toggle) notification.
 */
public final class ChannelFactory {
    public static final String CHANNEL_ID = "Toggle";

    private ChannelFactory() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel(CHANNEL_ID, "Tools bar", NotificationManager.IMPORTANCE_LOW);
    }
}
