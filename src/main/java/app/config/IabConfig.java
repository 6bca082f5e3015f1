package app.config;

/**
 * Settings handed to the billing startup modules; stored only.
 */
public final class IabConfig {
    public final int first;
    public final int second;

    public IabConfig(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
