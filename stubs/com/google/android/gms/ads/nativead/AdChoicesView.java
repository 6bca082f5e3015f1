// Stand-in for Google Mobile Ads' AdChoicesView (com.google.android.gms.ads.nativead), which is not
// served here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
