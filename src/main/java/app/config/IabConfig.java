/*
 * An empty holder whose constructor takes two ints and keeps neither.
 */
package app.config;

/**
 * Settings handed to the billing startup modules; nothing reads them.
 */
public final class IabConfig {

    public IabConfig(int first, int second) {
    }
}
