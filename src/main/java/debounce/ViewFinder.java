/*
 * Provides static pass-throughs to ButterKnife's Utils for finding a required view and casting it.
 */
package debounce;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The hand-kept view bindings' lookups: ButterKnife's own Utils under the name the bindings use.
 */
public final class ViewFinder {

    /**
     * Delegates unchanged, so a missing view fails with ButterKnife's error naming "who".
     */
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
