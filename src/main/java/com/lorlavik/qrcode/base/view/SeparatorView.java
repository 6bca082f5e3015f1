/*
 * Draws a horizontal separator of rounded dashes alternating with dots, starting and ending with a
 * dash and stretched to the view's width. The constructor sizes everything from a 1.8dp radius,
 * and onMeasure forces the height to one dot diameter. onSizeChanged derives dotCount and
 * dotSpacing, which onDraw then reads.
 */
package com.lorlavik.qrcode.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorlavik.qrcode.base.R;

import util.DensityUtil;

public class SeparatorView extends View {

    public final Paint paint;
    public final RectF bounds;
    public final float dotRadius;
    public final float dotWidth;
    public int dotCount;
    public float dotSpacing;

    public SeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = DensityUtil.dpToPx(context, 1.8f);
        dotWidth = dotRadius * 8f;
        dotSpacing = dotRadius * 2;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.color_separator));

        float v = DensityUtil.dpToPx(context, 0.5f);
        // Dashes are inset 0.5dp at top and bottom, so they are slightly thinner than the dots.
        bounds = new RectF(0, v, dotWidth, dotRadius * 2 - v);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dotCount; i++) {
            float x = (dotWidth + dotRadius * 2 + dotSpacing * 2) * i;
            bounds.set(x, bounds.top, x + dotWidth, bounds.bottom);
            canvas.drawRoundRect(bounds, dotRadius, dotRadius, paint);
            canvas.drawCircle(x + dotWidth + dotSpacing + dotRadius, dotRadius, dotRadius, paint);
        }
        // Trailing dash after the last dot; when dotCount is 0, only this dash is drawn.
        float x = (dotWidth + dotRadius * 2 + dotSpacing * 2) * dotCount;
        bounds.set(x, bounds.top, x + dotWidth, bounds.bottom);
        canvas.drawRoundRect(bounds, dotRadius, dotRadius, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) Math.ceil(dotRadius * 2), MeasureSpec.EXACTLY));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each unit is a dash, a dot and two minimum gaps of one diameter. Example, with a radius
        // of 1.8 and a width of 200: (200 - 14.4) / 25.2 gives 7 units. The spacing is then (200 -
        // 115.2 - 25.2) / 2 / 7 ≈ 4.26, which spreads the leftover width over 14 gaps so that the
        // row fills the width exactly.
        dotCount = (int) ((w - dotWidth) / (dotWidth + dotRadius * 2 + dotRadius * 2 * 2));
        dotSpacing = (w - dotWidth * (dotCount + 1) - dotRadius * 2 * dotCount) / 2 / dotCount;
    }

}
