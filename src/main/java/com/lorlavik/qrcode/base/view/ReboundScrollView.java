/*
 * A ScrollView that lets its single child be dragged past the top or bottom edge and animates it
 * back on release. The layout pass records the child's resting bounds, touch dispatch shifts the
 * child relative to them, and releasing restores them.
 */
package com.lorlavik.qrcode.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import anim.ReboundInterpolator;

public class ReboundScrollView extends ScrollView {
    /**
     * The child's resting bounds from the last layout; drag offsets are applied to it and
     * ACTION_UP puts the child back at it.
     */
    public final Rect originalRect = new Rect();

    public View contentView;

    /**
     * Set when a gesture starts or reaches an edge; cleared only after a release that had an
     * offset.
     */
    public boolean canPullDown = false;
    public boolean canPullUp = false;

    /** tracks a single pointer only */
    public float touchStartY;

    /** used to determine if animation is needed */
    public boolean hasOffset = false;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the platform edge effect so the custom rebound is the only edge feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Only the first child is tracked; with no child contentView stays null and touches pass
        // straight through.
        if (getChildCount() > 0) {
            // assume there is only 1 child: the content view
            contentView = getChildAt(0);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (contentView == null) return;

        int left = contentView.getLeft();
        int top = contentView.getTop();
        int right = contentView.getRight();
        int bottom = contentView.getBottom();

        // Recorded after super has laid out the child, so it reflects the real resting position.
        originalRect.set(left, top, right, bottom);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // sometimes the content view can be null
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        // getAction is compared unmasked, so secondary-pointer events match no case and only reach
        // super.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Pull-down is allowed at the top or when content ends above the viewport bottom;
                // pull-up when content ends at or above it. Example: content 1000, view 400,
                // scrollY 600 gives canPullUp true and canPullDown false.
                canPullDown = getScrollY() == 0 || contentView.getHeight() < getScrollY() + getHeight();
                canPullUp = contentView.getHeight() <= getScrollY() + getHeight();
                touchStartY = ev.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (hasOffset) {
                    // Animates from the dragged top to the recorded top over 175 ms, while the
                    // layout call below moves the child back at once.
                    final Animation reboundAnim = new TranslateAnimation(0F, 0F, contentView.getTop(), originalRect.top);
                    reboundAnim.setInterpolator(new ReboundInterpolator());
                    reboundAnim.setDuration(175);
                    contentView.startAnimation(reboundAnim);

                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

                    // Clearing the flags makes the next gesture recompute them on ACTION_DOWN.
                    canPullDown = false;
                    canPullUp = false;
                    hasOffset = false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (canPullDown || canPullUp) {
                    int delta = (int) (ev.getY() - touchStartY);

                    if ((canPullDown && (delta > 0))
                            || (canPullUp && (delta < 0))
                            || (canPullUp && canPullDown)) {
                        // Only 40% of the finger travel moves the child: a 100 px drag shifts it
                        // 40 px.
                        int offset = (int) (0.4f * delta);

                        contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom + offset);
                        hasOffset = true;
                    }

                } else {
                    // this pointer now tracks the content view
                    canPullDown = getScrollY() == 0 || contentView.getHeight() < getScrollY() + getHeight();
                    // Recomputed mid-gesture so a scroll that reaches an edge starts offsetting
                    // from the current finger position rather than from the first touch.
                    canPullUp = contentView.getHeight() <= getScrollY() + getHeight();

                    touchStartY = ev.getY();
                }

                break;
            }
        }

        // Every event still reaches ScrollView, so normal scrolling continues alongside the
        // offset.
        return super.dispatchTouchEvent(ev);
    }
}
