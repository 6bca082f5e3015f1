/*
 * Image holder that returns the drawable and URI its caller set, with a fixed scale of 1.0; either
 * field stays null until it is assigned.
 */
package app.adview;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import t7.d_2;

public final class AdImageHolder extends d_2 {
    public Drawable drawable;
    public Uri uri;

    public AdImageHolder() {
    }

    public AdImageHolder(Uri uri) {
        this.uri = uri;
    }

    @Override // t7.d_2
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override // t7.d_2
    public final double getScale() {
        return 1.0d;
    }

    @Override // t7.d_2
    public final Uri getUri() {
        return this.uri;
    }
}
