package banner;

import com.google.android.gms.ads.AdListener;

/**
 * The listener a shown banner keeps; it reacts to no event.
 */
public final class DefaultAdListener extends AdListener {
}
