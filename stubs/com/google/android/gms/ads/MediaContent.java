// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    boolean hasVideoContent();

    Drawable getMainImage();
}
