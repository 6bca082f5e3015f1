/*
 * Binds History's views by id from the inflated layout and routes clicks on the sweep-delete view
 * through a DeferredClickAction. findRequiredView throws if an id is missing and castView throws
 * on a wrong view type, so the layout must contain all five views. unbind does nothing, so the
 * fields stay set after it is called.
 */
package com.lorlavik.qrcode.history;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import app.ui.callbacks.DeferredClickAction;

import butterknife.internal.Utils;

public final class History_ViewBinding implements Unbinder {
  public History_ViewBinding(History target, View source) {
    target.mTabLayout = (TabLayout) Utils.castView(Utils.findRequiredView(source, com.lorlavik.smart.qrcode.R.id.m8, "field 'mTabLayout'"), com.lorlavik.smart.qrcode.R.id.m8, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = (ViewPager) Utils.castView(Utils.findRequiredView(source, com.lorlavik.smart.qrcode.R.id.o7, "field 'mViewPager'"), com.lorlavik.smart.qrcode.R.id.o7, "field 'mViewPager'", ViewPager.class);
    target.mRemoveAdsView = Utils.findRequiredView(source, com.lorlavik.smart.qrcode.R.id.jv, "field 'mRemoveAdsView'");
    target.mSelectCheckBox = (CheckBox) Utils.castView(Utils.findRequiredView(source, com.lorlavik.smart.qrcode.R.id.kt, "field 'mSelectCheckBox'"), com.lorlavik.smart.qrcode.R.id.kt, "field 'mSelectCheckBox'", CheckBox.class);
    View view = Utils.findRequiredView(source, com.lorlavik.smart.qrcode.R.id.e0, "field 'mSweepDeleteView' and method 'deleteSweepClicked'");
    target.mSweepDeleteView = view;
    // The sweep-delete view is stored on the binding as well as on the fragment.
    sweepDeleteView = view;
    // The listener receives both this binding and the target fragment.
    view.setOnClickListener(new DeferredClickAction(this, target, 1));
  }

  public final View sweepDeleteView;

  @Override
  public void unbind() {
  }
}
