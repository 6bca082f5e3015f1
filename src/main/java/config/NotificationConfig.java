/*
 * Holds a mutable foreground-notification record: the notification id, the notification itself,
 * and the service-type flags, all with defaults.
 */
package config;

import android.app.Notification;

/**
 * The foreground notification of ActiveService: its id, the notification (null: none is shown)
 * and the foreground service type flags (0: none).
 */
public final class NotificationConfig {
    public int id = 1001;
    public Notification notification;
    public int flags = 0;
}
