/*
 * Only two public mutable fields with no logic; unset, skipWindow is false and windowMinutes 0.
 */
package app.callbacks;

/**
 * When ads may first show: with skipWindow unset, only once windowMinutes have passed since the
 * first launch.
 */
public final class AdConfig {
    public boolean skipWindow;
    public int windowMinutes;
}
