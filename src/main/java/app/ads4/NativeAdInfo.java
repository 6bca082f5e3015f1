/*
 * Immutable ad unit holder whose text form always reports ad vendor 1.
 */
package app.ads4;

public final class NativeAdInfo {
   public final String adUnit;

   public NativeAdInfo(String adUnit) {
      this.adUnit = adUnit;
   }

   @Override
   public final String toString() {
      return "NativeAdInfo{adUnit='" + this.adUnit + "', adVendor=1}";
   }
}
