/*
 * An immutable pair of values; toString prints the unit id and the width together.
 */
package banner;

/**
 * One banner ad unit and the banner width in dp.
 */
public final class BannerAdUnit {
    public final int adWidth;
    public final String adUnitId;

    public BannerAdUnit(int adWidth, String adUnitId) {
        this.adWidth = adWidth;
        this.adUnitId = adUnitId;
    }

    @Override
    public final String toString() {
        return "BannerAdUnit{adUnitId='" + adUnitId + "', adWidth=" + adWidth + "}";
    }
}
