/*
 * Returns 1 minus the square of (1 minus input): 0 maps to 0, 0.5 to 0.75 and 1 to 1, so most of
 * the movement comes early.
 */
package anim;

import android.view.animation.Interpolator;

/**
 * The rebound of ReboundScrollView's content: fast at first, slowing as it settles.
 */
public final class ReboundInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float rest = 1.0f - input;
        return 1.0f - rest * rest;
    }
}
