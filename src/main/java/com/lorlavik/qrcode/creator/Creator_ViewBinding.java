/*
 * Looks up the three views that Creator's annotated fields need and assigns them directly, passing
 * each field's name as a description string.
 */
package com.lorlavik.qrcode.creator;

import android.view.View;

import butterknife.Unbinder;

import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.smart.qrcode.R;

import debounce.ViewFinder;

public final class Creator_ViewBinding implements Unbinder {
  public Creator_ViewBinding(Creator target, View source) {
    target.mReboundRecyclerView = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.jt, "field 'mReboundRecyclerView'"), R.id.jt, "field 'mReboundRecyclerView'", ReboundRecyclerView.class);
    target.mRemoveAdsView = ViewFinder.findRequiredView(source, R.id.jv, "field 'mRemoveAdsView'");
    target.mRoot = ViewFinder.findRequiredView(source, R.id.k1, "field 'mRoot'");
  }

  /**
   * Does nothing, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
