/*
 * Holds one fixed ad unit id, which toString prints inside NamedAdUnit{adUnitId='…'}.
 */
package adunit;

/**
 * One interstitial ad unit.
 */
public final class NamedAdUnit {
    public final String adUnitId;

    public NamedAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final String toString() {
        return "NamedAdUnit{adUnitId='" + adUnitId + "'}";
    }
}
