/*
 * Assigns the fragment's two bound views from the inflated layout. findRequiredView throws when an
 * id is missing, and castView checks that the recycler id holds a ReboundRecyclerView, so a layout
 * change fails at bind time.
 */
package com.lorlavik.qrcode.history.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.smart.qrcode.R;

import butterknife.internal.Utils;

public class AbstractFragment_ViewBinding implements Unbinder {
  public AbstractFragment_ViewBinding(AbstractFragment target, View source) {
    target.mReboundRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.jq, "field 'mReboundRecyclerView'"), R.id.jq, "field 'mReboundRecyclerView'", ReboundRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ex, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
  }
}
