/*
 * Holds the IABTCF_PublisherConsent string read by ConsentHelper and turns it into five boolean
 * flags, all starting true. The string constructor derives the flags from '1' characters at fixed
 * positions. The Parcel constructor restores them exactly as writeToParcel wrote them, so a
 * parcelled instance comes back with the same string and flags.
 */
package consent.ump;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PublisherConsent implements Parcelable {
 public final String publisherConsent;
// Flags derived from consent string indices 0, 9, 2/3/6/8/9
 public boolean analyticsEnabled;
 public boolean analyticsStorageEnabled;
 public boolean adStorageEnabled;
 public boolean adUserDataEnabled;
 public boolean adPersonalizationEnabled;
 public static final Parcelable.Creator<PublisherConsent> CREATOR = new Parcelable.Creator<PublisherConsent>() {
        @Override
        public PublisherConsent createFromParcel(Parcel parcel) {
            return new PublisherConsent(parcel);
        }

        @Override
        public PublisherConsent[] newArray(int size) {
            return new PublisherConsent[size];
        }
    };

 public PublisherConsent(String consentStr) {
        analyticsEnabled = true;
        analyticsStorageEnabled = true;
        adStorageEnabled = true;
        adUserDataEnabled = true;
        adPersonalizationEnabled = true;
        // A null string is stored as empty, so publisherConsent is never null after this
        // constructor.
        if (consentStr == null) consentStr = "";
        publisherConsent = consentStr;
        // An empty string returns here with all five flags still true.
        if (TextUtils.isEmpty(consentStr)) return;
        String slot0 = String.valueOf(consentStr.charAt(0));
        // Only position 0 drives the two storage flags; it needs no length test because the string
        // is non-empty at this point.
        if (!slot0.equals("1")) {
            analyticsStorageEnabled = false;
            adStorageEnabled = false;
        }
        // The length test short-circuits before charAt(9), so strings shorter than 10 never index
        // out of range. Example: "1" keeps both storage flags but clears analytics and both ad
        // flags.
        if (consentStr.length() < 10 || !String.valueOf(consentStr.charAt(9)).equals("1")) {
            analyticsEnabled = false;
        }
        // All five positions must be '1' for the ad user data and personalization flags to stay
        // true. For example, "1111111110" clears them along with analyticsEnabled, while its
        // storage flags stay true.
        if (consentStr.length() < 10
                 || !String.valueOf(consentStr.charAt(2)).equals("1")
                 || !String.valueOf(consentStr.charAt(3)).equals("1")
                 || !String.valueOf(consentStr.charAt(6)).equals("1")
                 || !String.valueOf(consentStr.charAt(8)).equals("1")
                 || !String.valueOf(consentStr.charAt(9)).equals("1")) {
            adUserDataEnabled = false;
            adPersonalizationEnabled = false;
        }
    }

 /**
  * Reads fields in the exact order writeToParcel writes them; changing one side alone misaligns
  * every later field.
  */
 public PublisherConsent(Parcel parcel) {
        analyticsEnabled = true;
        analyticsStorageEnabled = true;
        adStorageEnabled = true;
        adUserDataEnabled = true;
        adPersonalizationEnabled = true;
        String raw = parcel.readString();
        publisherConsent = raw;
        analyticsEnabled = parcel.readByte() != 0;
        analyticsStorageEnabled = parcel.readByte() != 0;
        adStorageEnabled = parcel.readByte() != 0;
        adUserDataEnabled = parcel.readByte() != 0;
        adPersonalizationEnabled = parcel.readByte() != 0;
    }

 @Override
 public final int describeContents() {
        return 0;
    }

 @Override
 public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (obj instanceof PublisherConsent) {
            PublisherConsent other = (PublisherConsent) obj;
            // Compares the string and all five flags. hashCode uses only the string, which stays
            // consistent because equal objects have equal strings.
            if (!publisherConsent.equals(other.publisherConsent)
                     || analyticsEnabled != other.analyticsEnabled
                     || analyticsStorageEnabled != other.analyticsStorageEnabled
                     || adStorageEnabled != other.adStorageEnabled
                     || adUserDataEnabled != other.adUserDataEnabled
                     || adPersonalizationEnabled != other.adPersonalizationEnabled) {
                return false;
            }
            return true;
        }
        return false;
    }

 @Override
 public final int hashCode() {
        return publisherConsent.hashCode();
    }

 @Override
 public final String toString() {
        return "PublisherConsent{mPublisherConsent=\'" + publisherConsent + "\',"
                 + " enableAnalytics=" + analyticsEnabled
                 + ", enableAnalyticsStorage=" + analyticsStorageEnabled
                 + ", enableAdStorage=" + adStorageEnabled
                 + ", enableAdUserData=" + adUserDataEnabled
                 + ", enableAdPersonalization=" + adPersonalizationEnabled + "}";
    }

 @Override
 public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(publisherConsent);
        parcel.writeByte(analyticsEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(analyticsStorageEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(adStorageEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(adUserDataEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(adPersonalizationEnabled ? (byte) 1 : (byte) 0);
    }

}
