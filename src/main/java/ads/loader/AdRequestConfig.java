package ads.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * Load configuration of an ad unit: ids to look up cached ads under (primary, then fallback),
 * the requests to try in order, and whether to load again once the cache runs empty.
 */
public final class AdRequestConfig {
    public final ArrayList primaryIds = new ArrayList();
    /**
     * Not final, unlike the other lists, so it can be replaced as a whole.
     */
    public List fallbackIds;
    public final ArrayList requests;
    /**
     * Defaults to false, which means flushLoadedAds never reloads unless this is set.
     */
    public boolean enabled;

    public AdRequestConfig() {
        this.fallbackIds = new ArrayList();
        this.requests = new ArrayList();
    }
}
