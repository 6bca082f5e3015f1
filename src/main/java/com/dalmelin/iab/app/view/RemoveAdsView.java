/*
 * Frame that inflates its own layout into itself and hands every click to a GenericActionListener.
 */
package com.dalmelin.iab.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorlavik.smart.qrcode.R;

import app.contacts.GenericActionListener;

public final class RemoveAdsView extends FrameLayout {
    public static final int DEFAULT = 0;

    public RemoveAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cf, this);
        // The listener is built from the context and the value 6, and is set on the whole frame.
        setOnClickListener(new GenericActionListener(context, 6));
    }
}
