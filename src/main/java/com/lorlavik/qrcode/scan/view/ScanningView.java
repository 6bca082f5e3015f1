/*
 * Draws the scanner overlay. The whole view is dimmed except for a centred square frame, and four
 * corner brackets and a bitmap strip are drawn over it. onSizeChanged computes the frame rectangle
 * and bracket sizes that onDraw and the centre getters read. The strip bitmap is built lazily in
 * onDraw and drawn at bitmapTop with bitmapPaint, whose alpha starts at 0, so it is invisible
 * until something changes that alpha. setLifecycleOwner ties the animator to the owner's
 * lifecycle. onStart starts the animator, onStop cancels it and hides the strip, and onDestroy
 * frees the bitmap.
 */
package com.lorlavik.qrcode.scan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.core.content.ContextCompat;

import com.lorlavik.smart.qrcode.R;

import app.rating.AnimationUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import util.DensityUtil;

public final class ScanningView extends View implements LifecycleObserver {
    /**
     * Used as the strip paint's alpha, so 0 means fully transparent, both at construction and
     * after onStop.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    public final Paint maskPaint;
    public final Paint bitmapPaint;
    public final Paint cornerPaint;
    public final PorterDuffXfermode clearMode;
    public int width;
    public int height;
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;
    public float frameSize;
    public float cornerThickness;
    public float cornerLength;
    public float bitmapTop;
    /**
     * Starts false; startAnimation returns without doing anything until this is set to true.
     */
    public boolean animationEnabled;
    public Bitmap frameBitmap;
    public int frameBitmapHeight;
    public ValueAnimator animator;

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint = new Paint();
        bitmapPaint = new Paint();
        cornerPaint = new Paint();
        // SRC_OUT keeps the source only where the destination is transparent, which is what cuts
        // the frame hole out of the mask in onDraw.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        Intrinsics.checkNotNullParameter(context, "context");
        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.rc));
        maskPaint.setAntiAlias(true);

        bitmapPaint.setAlpha(DEFAULT_VALUE);
        bitmapPaint.setAntiAlias(true);

        cornerPaint.setColor(ContextCompat.getColor(getContext(), R.color.ap));
        cornerPaint.setAntiAlias(true);
    }

    public final void startAnimation() {
        if (!animationEnabled) return;
        // Cancelling first keeps only one animator running when onStart fires again after a stop.
        if (animator != null) animator.cancel();

        // Runs 0 to 1 over 3250 ms, restarting forever, with a 500 ms delay before the first
        // cycle.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new AnimationUpdateListener(this, 2));
        animator.setDuration(3250L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(500L);
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The offscreen layer makes SRC_OUT blend only with this view's own frame shape; without
        // it the mask would blend with whatever is already drawn beneath.
        canvas.saveLayer(0.0F, 0.0F, width, height, null);
        // The paint still holds clearMode from the previous frame, so it is reset before drawing
        // the frame shape as the destination.
        maskPaint.setXfermode(null);
        canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, cornerThickness / 2, cornerThickness / 2, maskPaint);

        // Fill everything outside the frame with the mask colour.
        maskPaint.setXfermode(clearMode);
        canvas.drawRect(0f, 0f, width, height, maskPaint);
        // Restoring composites the layer back: mask colour outside the frame, transparent inside.
        canvas.restore();

        // Corner brackets of the scan frame.
        canvas.drawRoundRect(rectLeft, rectTop, rectLeft + cornerLength, rectTop + cornerThickness, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectLeft, rectTop, rectLeft + cornerThickness, rectTop + cornerLength, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectRight - cornerLength, rectTop, rectRight, rectTop + cornerThickness, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectRight - cornerThickness, rectTop, rectRight, rectTop + cornerLength, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectLeft, rectBottom - cornerThickness, rectLeft + cornerLength, rectBottom, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectLeft, rectBottom - cornerLength, rectLeft + cornerThickness, rectBottom, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectRight - cornerLength, rectBottom - cornerThickness, rectRight, rectBottom, cornerThickness / 2, cornerThickness / 2, cornerPaint);
        canvas.drawRoundRect(rectRight - cornerThickness, rectBottom - cornerLength, rectRight, rectBottom, cornerThickness / 2, cornerThickness / 2, cornerPaint);

        // The bitmap is built once at frame width and the drawable's intrinsic height. It uses
        // ARGB_8888 unless the drawable is opaque, in which case RGB_565 is used. It is rebuilt
        // after onDestroy nulls it.
        if (frameBitmap == null) {
            Drawable drawable = getResources().getDrawable(R.drawable.ex, null);
            Bitmap it = Bitmap.createBitmap((int) frameSize, drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas2 = new Canvas(it);
            drawable.setBounds(0, 0, (int) frameSize, drawable.getIntrinsicHeight());
            drawable.draw(canvas2);
            frameBitmap = it;
            frameBitmapHeight = it != null ? it.getHeight() : 0;
        }

        // The strip is drawn at the frame's left edge; its vertical position comes from bitmapTop.
        if (frameBitmap != null) canvas.drawBitmap(frameBitmap, rectLeft, bitmapTop, bitmapPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        width = w;
        height = h;
        // The frame is 80% of the shorter side, centred horizontally and within the top 90% of the
        // height. For 1080x1920: size 864, left 108, right 972, top (1728-864)/2 = 432, bottom
        // 1296.
        frameSize = (float) 0.8 * (w > h ? h : w);
        rectLeft = ((float) w - frameSize) / (float) 2;
        rectRight = (((float) w - frameSize) / (float) 2) + frameSize;
        rectTop = ((((float) h * (float) 0.9) - frameSize) / (float) 2);
        rectBottom = ((((float) h * (float) 0.9) - frameSize) / (float) 2) + frameSize;
        cornerLength = DensityUtil.dpToPx(getContext(), 24f);
        cornerThickness = DensityUtil.dpToPx(getContext(), 4f);
    }

    public final float getRectLeft() {
        return rectLeft;
    }

    public final float getRectTop() {
        return rectTop;
    }

    public final float getRectRight() {
        return rectRight;
    }

    public final float getRectBottom() {
        return rectBottom;
    }

    /**
     * With the 1080x1920 example the centre is (972-108)/2+108 = 540 horizontally and
     * (1296-432)/2+432 = 864 vertically.
     */
    public final float getCenterX() {
        return (rectRight - rectLeft) / (float) 2 + rectLeft;
    }

    public final float getCenterY() {
        return (rectBottom - rectTop) / (float) 2 + rectTop;
    }

    /**
     * Each call adds another observer, so it should be called once per owner; the observer keeps
     * this view reachable for the owner's lifetime.
     */
    public final void setLifecycleOwner(LifecycleOwner mLifeCycleOwner) {
        Intrinsics.checkNotNullParameter(mLifeCycleOwner, "mLifeCycleOwner");
        mLifeCycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public final void onCreate(LifecycleOwner owner) {
            }

            @Override
            public final void onStart(LifecycleOwner owner) {
                startAnimation();
            }

            @Override
            public final void onResume(LifecycleOwner owner) {
            }

            @Override
            public final void onPause(LifecycleOwner owner) {
            }

            @Override
            public final void onStop(LifecycleOwner owner) {
                // After the alpha is reset to 0, invalidate forces a redraw so the strip
                // disappears at once, not on the next unrelated draw.
                if (animator != null) animator.cancel();
                bitmapPaint.setAlpha(DEFAULT_VALUE);
                invalidate();
            }

            @Override
            public final void onDestroy(LifecycleOwner owner) {
                // Nulling after recycle stops onDraw from drawing a recycled bitmap; the next draw
                // builds a fresh one.
                if (frameBitmap != null) frameBitmap.recycle();
                frameBitmap = null;
            }
        });
    }
}
