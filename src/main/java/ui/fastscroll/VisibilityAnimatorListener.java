/*
 * Hides its target view when an animation ends normally. Its only constructor sets mode 0. In that
 * mode a cancel sets cancelled, and the end callback skips hiding and clears the flag. For
 * example, cancel followed by end leaves visibility unchanged, while a plain end sets it to
 * INVISIBLE.
 */
package ui.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View target;
    /**
     * Android calls onAnimationEnd after onAnimationCancel, so the flag set on cancel is checked
     * and cleared in the end callback.
     */
    public boolean cancelled;

    public VisibilityAnimatorListener(View target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationCancel(animation);
                this.cancelled = true;
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animation);

                if (!this.cancelled) {
                    // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
                    this.target.setVisibility(4);
                }
                // Reset so the next run of the same animator starts uncancelled.
                this.cancelled = false;
                break;

            default:
                if (!this.cancelled) {
                    this.target.setVisibility(4);
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            // In mode 1, a start that follows a cancelled run makes the target visible, 0 being
            // View.VISIBLE.
            case 1: {
                boolean wasCancelled = this.cancelled;
                if (wasCancelled) {
                    // This brings back a view whose hiding was skipped.
                    this.target.setVisibility(0);
                }
                break;
            }

            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
