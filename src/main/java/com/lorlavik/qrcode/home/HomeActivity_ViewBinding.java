/*
 * Assigns HomeActivity's view pager, root view and bottom navigation bar from the decor view that
 * onCreate passes to ButterKnife.bind. findRequiredView throws when an id is absent, and castView
 * checks each view's type, so a layout that drops or changes these views fails at bind time.
 */
package com.lorlavik.qrcode.home;

import android.view.View;

import butterknife.Unbinder;

import com.lorlavik.qrcode.base.view.ScrollableViewPager;
import com.lorlavik.smart.qrcode.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.o7, "field 'mViewPager'"), R.id.o7, "field 'mViewPager'", ScrollableViewPager.class);
    target.mRoot = Utils.findRequiredView(source, R.id.k1, "field 'mRoot'");
    target.mBottomNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.c2, "field 'mBottomNavigationView'"), R.id.c2, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
  }
}
