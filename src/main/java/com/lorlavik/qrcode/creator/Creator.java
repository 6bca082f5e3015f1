/*
 * A fragment that binds its views, attaches a CreatorPresenter to the rebound list, then gets an
 * IABService through ARouter injection and registers a listener on it. The remove-ads view is
 * shown only while the service reports no purchases. Work posted to the main-thread handler and
 * the listener are both removed in onDestroyView.
 */
package com.lorlavik.qrcode.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlavik.qrcode.base.view.ReboundRecyclerView;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.common.annotation.KeepName;

import app.barcode.ResourceDrawableFragment;

import app.setting.ActionDispatcher;

import presenter.CreatorPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

@SuppressLint("NonConstantResourceId")
@KeepName
public final class Creator extends ResourceDrawableFragment {
    public static final int DEFAULT_FLAG = 0;

    public CreatorPresenter presenter;

    @BindView(R.id.jt)
    public ReboundRecyclerView mReboundRecyclerView;

    @BindView(R.id.jv)
    public View mRemoveAdsView;

    @BindView(R.id.k1)
    public View mRoot;

    public IABService iabService;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionDispatcher iabListener = new ActionDispatcher(this, 1);
    public final androidx.activity.ScreenRunnable removeAdsRunnable = new androidx.activity.ScreenRunnable(this, 28);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ag, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        presenter = new CreatorPresenter(this);
        // Binding must come first because the presenter is attached to the bound list's
        // RecyclerView.
        presenter.attach(mReboundRecyclerView.getRecyclerView());

        // Initialize annotated fields
        // Runs after view binding; iabService may remain null, so every use below checks for it.
        ARouter.getInstance().inject(this);

        if (iabService != null) {
            iabService.addObserver(iabListener);
        }

        // Posting defers the runnable until after the current main-thread message, once the view
        // setup has finished.
        handler.post(removeAdsRunnable);
    }

    public final void updateRemoveAdsVisibility() {
        if (iabService == null) return;

        // With no purchases the remove-ads view is shown; with any purchase it is hidden. A null
        // service leaves the view unchanged.
        if (iabService.getPurchases().isEmpty()) {

            iabService.isProductDetailSupported();
            boolean showRemoveAD = true;

            if (showRemoveAD) {
                mRemoveAdsView.setVisibility(View.VISIBLE);
            } else {
                mRemoveAdsView.setVisibility(View.GONE);
            }
        } else {
            mRemoveAdsView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Removing the pending runnable and the observer pairs with onViewCreated so neither
        // refers to the destroyed view.
        handler.removeCallbacks(removeAdsRunnable);

        if (iabService != null) {
            iabService.removeObserver(iabListener);
        }
    }
}
