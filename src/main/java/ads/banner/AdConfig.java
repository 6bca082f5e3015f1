/*
 * Holds whether banner ads are enabled and the ordered ad units to try.
 */
package ads.banner;

import java.util.ArrayList;

public final class AdConfig {
    public boolean enabled;
    public ArrayList adUnits;
}
