/*
 * A ViewPager whose paging by touch can be switched off through scrollEnabled.
 */
package com.lorlavik.qrcode.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled it never intercepts, leaving touches to child views.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // When disabled it reports every event consumed without paging.
        return !scrollEnabled || super.onTouchEvent(ev);
    }
}
