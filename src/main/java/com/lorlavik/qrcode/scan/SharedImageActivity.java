/*
 * Handles images shared into the app by another app. The share is accepted only when it is an
 * ACTION_SEND intent, its MIME type starts with "image/" and it carries a stream URI. An accepted
 * share is passed to the delegate's scanImage. Any other intent closes the activity, and the
 * share-created event is logged on every path.
 */
package com.lorlavik.qrcode.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import analytics.Analytics;

import kotlin.Unit;

import app.scan.SharedImageFinisher;

import com.lorlavik.smart.qrcode.R;

import base.BaseActivity;

import com.dalmelin.ad.strategy.NoAdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SharedImageActivity extends BaseActivity implements NoAdActivity {
    /**
     * The delegate is given null and a SharedImageFinisher built from this activity.
     */
    public final Delegate delegate = new Delegate(null, new SharedImageFinisher(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any action other than ACTION_SEND, including a null action, ends the activity at once.
        if (!Intrinsics.areEqual(Intent.ACTION_SEND, getIntent().getAction())) {
            finish();
        } else {
            String mimeType = getIntent().getType();
            // A null, empty or non-image MIME type such as "text/plain" also finishes without a
            // message.
            if (mimeType == null || mimeType.length() == 0 || !mimeType.startsWith("image/")) {
                finish();
            } else {
                Uri uri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                // scanResult is Unit only when a URI was present and scanImage was called; a
                // missing EXTRA_STREAM leaves it null, which triggers the toast and finish below.
                Unit scanResult;
                if (uri != null) {
                    this.delegate.scanImage(this, uri, false);
                    scanResult = Unit.INSTANCE;
                } else {
                    scanResult = null;
                }
                if (scanResult != Unit.INSTANCE) {
                    Toast.makeText(getApplicationContext(), R.string.c4, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
        // Logged after every branch, so the event also counts launches that were finished
        // immediately.
        Analytics.logEvent("SharedImageCreated");
    }
}
