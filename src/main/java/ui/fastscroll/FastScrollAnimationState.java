/*
 * Holds the anchor and thumb views; anchorView is the target of the base class's animator.
 */
package ui.fastscroll;

import android.view.View;

public final class FastScrollAnimationState extends FastScrollAnimationBase {
    public View anchorView;
    public View thumbView;
}
