package app.ads3;

/**
 * Interface untuk event Ad.
 */
public interface AdEventListener {

    /**
     * Implementations may leave this empty when closing needs no action.
     */
    void onAdClosed();

    void onAdSkipped();

    void onAdClicked();
}
