/*
 * Shows the confirm layout and wires both buttons to one listener class, kind 0 for cancel and
 * kind 1 for ok. super.onCreate runs first, so BaseActivity's status bar style is applied before
 * the content is set.
 */
package com.dalmelin.qrcode.toggle.app;

import android.os.Bundle;

import com.lorlavik.smart.qrcode.R;

import app.toggle.CloseConfirmClickListener;
import base.BaseActivity;

/**
 * Opened by the toggle notification's close button: asks before the tools bar is turned off.
 */
public class ToggleCloseConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toggle_close_confirm);
        findViewById(R.id.toggle_close_cancel).setOnClickListener(new CloseConfirmClickListener(this, 0));
        findViewById(R.id.toggle_close_ok).setOnClickListener(new CloseConfirmClickListener(this, 1));
    }
}
