// Stand-in for Google Mobile Ads' ResponseInfo (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

public interface ResponseInfo {
    String getMediationAdapterClassName();
}
