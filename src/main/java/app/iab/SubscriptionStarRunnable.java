/*
 * Runnable for the visual effects of the subscription activity, with which selecting the effect.
 * Values 0, 1 and 2 each blink one star view (mFirstStar, mSecondStar or mThirdStar) by raising
 * its alpha and then fading it back to zero. Any other value adds top padding to the window's
 * decor view based on the display cutout. The star fields are read when run executes, so they must
 * be assigned by then.
 */
package app.iab;

import android.animation.ObjectAnimator;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.dalmelin.iab.app.SubscriptionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionStarRunnable implements Runnable {

    public final int which;

    public final SubscriptionActivity activity;

    public SubscriptionStarRunnable(SubscriptionActivity subscriptionActivity, int which) {
        this.which = which;
        this.activity = subscriptionActivity;
    }

    @Override
    public final void run() {
        DisplayCutout displayCutout = null;
        switch (this.which) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View firstStarIn = this.activity.mFirstStar;
                if (firstStarIn != null) {
                    // Timeline: the fade-in runs from 0 to 375 ms. The fade-out waits its 500 ms
                    // delay and ends at 875 ms, so the star holds full alpha for 125 ms.
                    ObjectAnimator firstFadeIn = ObjectAnimator.ofFloat(firstStarIn, "alpha", new float[]{0.0f, 1.0f});
                    firstFadeIn.setDuration(375);
                    firstFadeIn.start();
                    View firstStarOut = this.activity.mFirstStar;
                    if (firstStarOut != null) {
                        ObjectAnimator firstFadeOut = ObjectAnimator.ofFloat(firstStarOut, "alpha", new float[]{1.0f, 0.0f});
                        firstFadeOut.setDuration(375);
                        // The delay counts from this start call, which comes right after the
                        // fade-in starts, so both animations share one starting moment.
                        firstFadeOut.setStartDelay(500);
                        firstFadeOut.start();
                        return;
                    }
                    // A null star field makes Intrinsics throw instead of animating; the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mFirstStar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mFirstStar");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View secondStarIn = this.activity.mSecondStar;
                if (secondStarIn != null) {
                    // Same timing as the first star, but it peaks at 0.9 alpha (0.8 for the third
                    // star), so the three stars blink at different brightness.
                    ObjectAnimator secondFadeIn = ObjectAnimator.ofFloat(secondStarIn, "alpha", new float[]{0.0f, 0.9f});
                    secondFadeIn.setDuration(375);
                    secondFadeIn.start();
                    View secondStarOut = this.activity.mSecondStar;
                    if (secondStarOut != null) {
                        // Starting at 0.9 matches the end value of the fade-in, so the star does
                        // not jump in brightness when the fade-out takes over.
                        ObjectAnimator secondFadeOut = ObjectAnimator.ofFloat(secondStarOut, "alpha", new float[]{0.9f, 0.0f});
                        secondFadeOut.setDuration(375);
                        secondFadeOut.setStartDelay(500);
                        secondFadeOut.start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mSecondStar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSecondStar");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View thirdStarIn = this.activity.mThirdStar;
                if (thirdStarIn != null) {
                    ObjectAnimator thirdFadeIn = ObjectAnimator.ofFloat(thirdStarIn, "alpha", new float[]{0.0f, 0.8f});
                    thirdFadeIn.setDuration(375);
                    thirdFadeIn.start();
                    View thirdStarOut = this.activity.mThirdStar;
                    if (thirdStarOut != null) {
                        ObjectAnimator thirdFadeOut = ObjectAnimator.ofFloat(thirdStarOut, "alpha", new float[]{0.8f, 0.0f});
                        thirdFadeOut.setDuration(375);
                        thirdFadeOut.setStartDelay(500);
                        thirdFadeOut.start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mThirdStar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mThirdStar");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Pad the decor view by half of the top display cutout inset
                WindowInsets windowInsets = this.activity.getWindow().getDecorView().getRootWindowInsets();
                // getRootWindowInsets gives null while the decor view is not attached, and
                // getDisplayCutout gives null when there is no cutout. Either case leaves the
                // padding unchanged.
                if (windowInsets != null) {
                    displayCutout = windowInsets.getDisplayCutout();
                }
                if (displayCutout != null) {
                    if (displayCutout.getSafeInsetTop() > 0) {
                        // Example: a safe top inset of 120 px gives padding (0, 60, 0, 0), which
                        // also resets left, right and bottom padding to 0. A zero inset leaves the
                        // padding as it was.
                        this.activity.getWindow().getDecorView().setPadding(0, displayCutout.getSafeInsetTop() / 2, 0, 0);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
