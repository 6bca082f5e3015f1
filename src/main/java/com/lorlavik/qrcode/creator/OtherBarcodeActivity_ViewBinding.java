/*
 * Invoked by ButterKnife.bind, it finds rebound_recycler_view in the source view and assigns it to
 * the target's field. It throws if the view is missing or of the wrong type. unbind does nothing.
 */
package com.lorlavik.qrcode.creator;

import android.view.View;

import butterknife.Unbinder;

import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.smart.qrcode.R;

import butterknife.internal.Utils;

public final class OtherBarcodeActivity_ViewBinding implements Unbinder {

    public OtherBarcodeActivity_ViewBinding(OtherBarcodeActivity target, View source) {
        target.mReboundRecyclerView = (ReboundRecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rebound_recycler_view, "field 'mReboundRecyclerView'"), R.id.rebound_recycler_view, "field 'mReboundRecyclerView'", ReboundRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
