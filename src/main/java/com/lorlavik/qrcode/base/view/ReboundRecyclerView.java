/*
 * Wraps a single RecyclerView in a FrameLayout. The view is built in code, sized to fill the
 * container, and exposed through getRecyclerView().
 */
package com.lorlavik.qrcode.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A container holding one full-size RecyclerView, handed out by getRecyclerView().
 */
public class ReboundRecyclerView extends FrameLayout {
    public final RecyclerView recyclerView;

    public ReboundRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Turns off the over-scroll edge glow of the inner list.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
