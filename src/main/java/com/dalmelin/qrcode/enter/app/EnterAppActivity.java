/*
 * A pass-through activity: it forwards two string extras to the "/app/home" route and then
 * finishes at once, so it does not stay in the back stack.
 */
package com.dalmelin.qrcode.enter.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Entry from the widget, the toggle notification and the tip notification: hands the tab to open
 * (extra_into_key) and the source (extra_from_key) on to the home screen.
 */
public class EnterAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra is forwarded as null.
        ARouter.getInstance().build("/app/home")
                .withString("extra_into_key", intent.getStringExtra("extra_into_key"))
                .withString("extra_from_key", intent.getStringExtra("extra_from_key"))
                .navigation(this);
        // finish follows the navigation call, so the home screen is requested before this activity
        // goes away.
        finish();
    }
}
