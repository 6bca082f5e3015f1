/*
 * Built by ButterKnife.bind in OtherBarcodeGeneratorActivity.onCreate. It looks up each required
 * view by id, casts it to the field's type and assigns it to the target. findRequiredView throws
 * when an id is missing, and castView throws when the type does not match. The create_qrcode
 * button is also stored in createQRCodeView and given a DeferredClickAction with mode 0; the
 * lookup's error text names createQRCodeClicked as the bound method. unbind is empty, so the
 * fields and the listener stay set.
 */
package com.lorlavik.qrcode.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lorlavik.smart.qrcode.R;

import app.ui.callbacks.DeferredClickAction;

import butterknife.internal.Utils;

public final class OtherBarcodeGeneratorActivity_ViewBinding implements Unbinder {

    /**
     * Holds the create button after binding, the same view that receives the click listener.
     */
    public final View createQRCodeView;

    public OtherBarcodeGeneratorActivity_ViewBinding(OtherBarcodeGeneratorActivity target, View source) {
        target.mToolbar = (Toolbar) Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAdContainer = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.ad_container, "field 'mAdContainer'"), R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
        target.mHintText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.hint_text, "field 'mHintText'"), R.id.hint_text, "field 'mHintText'", TextView.class);
        target.mContent = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'", EditText.class);
        // mContentTip and mQRCodeEmptyTip are declared as plain View, so they are assigned without
        // castView.
        target.mContentTip = Utils.findRequiredView(source, R.id.content_tip, "field 'mContentTip'");
        target.mTipIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.tip_icon, "field 'mTipIcon'"), R.id.tip_icon, "field 'mTipIcon'", ImageView.class);
        target.mQRCodeEmptyTip = Utils.findRequiredView(source, R.id.qrcode_empty_tip, "field 'mQRCodeEmptyTip'");

        View view;
        // One lookup serves both the field assignment and the click binding; the view is captured
        // in a local so the listener can be attached to it below.
        target.mCreateQRCode = (Button) Utils.castView(view = Utils.findRequiredView(source, R.id.create_qrcode, "field 'mCreateQRCode' and method 'createQRCodeClicked'"), R.id.create_qrcode, "field 'mCreateQRCode'", Button.class);
        this.createQRCodeView = view;
        // DeferredClickAction receives this binding, the target and mode 0.
        this.createQRCodeView.setOnClickListener(new DeferredClickAction(this, target, 0));
    }

    @Override
    public void unbind() {
    }
}
