/*
 * One listener class serves three animators, chosen by kind. On every frame it reads the animated
 * value and either scales a view on both axes or moves and fades the scan strip.
 */
package app.rating;

import android.animation.ValueAnimator;
import android.view.View;

import com.lorlavik.qrcode.scan.view.ScanningView;

/**
 * Scales a view by the animator's value: kind 0 the rating dialog's container (its pulse), any
 * other kind the given view (a star). Kind 2 sweeps the scan frame's strip instead.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    public AnimationUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float scale = (Float) animation.getAnimatedValue();
        if (kind == 2) {
            // The strip runs from the frame's top to its bottom edge, fading in and out on the way.
            ScanningView scanningView = (ScanningView) target;
            scanningView.bitmapTop = scanningView.rectTop
                    + scale * (scanningView.rectBottom - scanningView.frameBitmapHeight - scanningView.rectTop);
            // At scale 0 the alpha is 0, at 0.5 it is 255, at 1 it is 0, and at 0.25 it is 127.
            scanningView.bitmapPaint.setAlpha((int) (255 * (1 - Math.abs(2 * scale - 1))));
            // Requests a redraw so onDraw picks up the new position and alpha.
            scanningView.invalidate();
            return;
        }
        View view = kind == 0 ? ((RatingDialog) target).container : (View) target;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
