/*
 * Lazily builds and caches a FutureHolder that wraps a FastScrollAnimator for the anchor view;
 * getOverlayAnimator returns null. getAnimator casts this to FastScrollAnimationState, so it works
 * only on instances of that subclass.
 */
package ui.fastscroll;

import android.view.View;

import anim.FastScrollAnimator;

import com.lorlavik.smart.qrcode.R;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import effects.FutureHolder;

public abstract class FastScrollAnimationBase {

    public FutureHolder animator;
    public FastScroller scroller;

    public final FutureHolder getAnimator() {
        // Built once; later calls return the same holder even if anchorView has changed since.
        if (this.animator == null) {
            // anchorView must be set before the first call, since it is captured when the animator
            // is built.
            View targetView = ((FastScrollAnimationState) this).anchorView;

            FastScrollAnimator animator_arg = new FastScrollAnimator(targetView,
                    R.animator.q,
                    R.animator.p,
                    1.0f,
                    1.0f,
                    1000);

            this.animator = new FutureHolder(animator_arg, 16);
        }
        return this.animator;
    }

    public final FutureHolder getOverlayAnimator() {
        return null;
    }
}
