/*
 * Holds the process-wide keep-alive tuning values and the notification setup. Both are exposed as
 * eagerly created static singletons with public mutable fields. Callers read and write the same
 * instance directly.
 */
package config;

/**
 * The keep-alive settings: delays of the start provider, the rebind interval and restart delay of
 * the services, the datasync switch and the foreground notification that ActiveService shows
 * (filled by the toggle notification component).
 */
public final class ActiveSettings {
    /**
     * Created once at class load. Every caller therefore shares the same field values, and a write
     * is seen by all later reads.
     */
    private static final ActiveSettings INSTANCE = new ActiveSettings();
    /**
     * The single NotificationConfig is changed in place rather than replaced.
     */
    private static final NotificationConfig NOTIFICATION_CONFIG = new NotificationConfig();

    public boolean isEnabled = true;
    public boolean isDatasyncEnabled = true;
    public boolean isThrowOnMisconfig = false;
    /** Delay before ActiveStartProvider binds ActiveService. */
    public long startDelay = 500L;
    /** Delay before a dead binding is rebound when it died soon after it was made. */
    public long restartDelay = 5000L;
    /** Delay after ActiveService starts before it binds CompanionService. */
    public long intervalMillis = 1000L;

    public static ActiveSettings getInstance() {
        return INSTANCE;
    }

    public static NotificationConfig getNotificationConfig() {
        return NOTIFICATION_CONFIG;
    }
}
