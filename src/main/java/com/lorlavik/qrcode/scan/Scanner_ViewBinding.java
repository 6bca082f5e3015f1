/*
 * Binds the scanner screen's views from an inflated layout into a Scanner target's fields and
 * wires its click and long-click listeners. The constructor does all the work in one pass: each
 * view is looked up by id, cast to the field's type where needed and assigned. The title, flash
 * and image-pick views also get listeners and are kept in this binding's fields. The listeners are
 * built with the target and the integers 0, 1 and 2.
 */
package com.lorlavik.qrcode.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import app.scan.ToolbarActionListener;

import com.lorlavik.qrcode.scan.view.ScanningView;
import com.lorlavik.smart.qrcode.R;

import app.setting.SettingLongClickListener;

import butterknife.internal.Utils;

public final class Scanner_ViewBinding implements Unbinder {
    /**
     * These three fields hold the views that received listeners; the long-click listener on the
     * title is also given this binding.
     */
    public final View titleView;
    public final View flashView;
    public final View imagePickWrapper;

    public Scanner_ViewBinding(final Scanner target, View source) {
        View view;
        // Butter Knife's findRequiredView throws if the id is missing from the layout, and the
        // quoted description goes into that error message, so a missing view fails here, not
        // later.
        view = Utils.findRequiredView(source, R.id.n4, "field 'mTitleView', method 'onTitleClicked', and method 'onTitleLongClicked'");
        target.mTitleView = view;
        this.titleView = view;
        // The same listener class serves three views; the integer next to the target is 0 here, 1
        // for flash and 2 for image pick.
        view.setOnClickListener(new ToolbarActionListener(target, 0));
        this.titleView.setOnLongClickListener(new SettingLongClickListener(this, target, 1));
        target.mPreviewView = Utils.castView(Utils.findRequiredView(source, R.id.jh, "field 'mPreviewView'"), R.id.jh, "field 'mPreviewView'", PreviewView.class);
        target.mAdContainerParent = Utils.castView(Utils.findRequiredView(source, R.id.r1, "field 'mAdContainerParent'"), R.id.r1, "field 'mAdContainerParent'", ViewGroup.class);
        target.mAdContainer = Utils.castView(Utils.findRequiredView(source, R.id.bs, "field 'mAdContainer'"), R.id.bs, "field 'mAdContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.g3, "field 'mFlash' and method 'flashClicked'");
        // castView throws if the view is not an ImageView, while the untyped view is still kept in
        // flashView for the listener setup below.
        target.mFlash = Utils.castView(view, R.id.g3, "field 'mFlash'", ImageView.class);
        this.flashView = view;
        view.setOnClickListener(new ToolbarActionListener(target, 1));
        view = Utils.findRequiredView(source, R.id.gw, "field 'mImagePickWrapper' and method 'imagePickClicked'");
        target.mImagePickWrapper = view;
        this.imagePickWrapper = view;
        view.setOnClickListener(new ToolbarActionListener(target, 2));
        target.mScanningView = Utils.castView(Utils.findRequiredView(source, R.id.kb, "field 'mScanningView'"), R.id.kb, "field 'mScanningView'", ScanningView.class);
        target.mQRCodeEmptyTip = Utils.findRequiredView(source, R.id.v7, "field 'mQRCodeEmptyTip'");
        target.mRemoveAdsView = Utils.findRequiredView(source, R.id.jv, "field 'mRemoveAdsView'");
        target.mZoomSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.xa, "field 'mZoomSeekbar'"), R.id.xa, "field 'mZoomSeekbar'", AppCompatSeekBar.class);
        target.mAdditionView = Utils.findRequiredView(source, R.id.qp, "field 'mAdditionView'");
        target.mSubtractionView = Utils.findRequiredView(source, R.id.vz, "field 'mSubtractionView'");
        target.mFocusView = Utils.castView(Utils.findRequiredView(source, R.id.st, "field 'mFocusView'"), R.id.st, "field 'mFocusView'", ImageView.class);
    }

    /**
     * unbind is empty, so the target's fields and every listener set above stay attached after it
     * is called.
     */
    @Override
    public void unbind() {
    }
}
