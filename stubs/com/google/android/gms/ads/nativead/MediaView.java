// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.nativead), which is not
// served here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /** Shows the content's main image. */
    public void setMediaContent(MediaContent content) {
        removeAllViews();
        if (content != null && content.getMainImage() != null) {
            // Only the main image is ever shown here, whereas the library's MediaView plays the
            // content's video when it has one.
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(content.getMainImage());
            addView(image);
        }
    }
}
