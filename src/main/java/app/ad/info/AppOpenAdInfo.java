/*
 * Immutable holder of an ad unit string, whose toString reports that unit and a fixed vendor value
 * of 1.
 */
package app.ad.info;

public final class AppOpenAdInfo {
    public final String adUnit;

    public AppOpenAdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final String toString() {
        return "AppOpenAdInfo{" +
                "adUnit='" + adUnit + '\'' +
                ", adVendor=1" +
                '}';
    }
}
