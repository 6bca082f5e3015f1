/*
 * Receives a loaded native ad and shows it in one of four activities, chosen by adType: 0 the
 * barcode detail screen, 1 the flashlight screen, 2 the generator, and any other value the
 * other-barcode generator. Each branch destroys the ad the activity held before and keeps the new
 * one in that activity's field. It then inflates the same R.layout.d_ layout, wires its views into
 * NativeAdContainerLayout, binds the ad and replaces the container's content. target must match
 * adType, or the cast throws ClassCastException.
 */
package app.barcodeinfo.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ads2.CachedAd;
import app.ads4.AdListener2;

import analytics.Analytics;

import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.qrcode.creator.GeneratorActivity;
import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.api.nativead.view.NativeAdContainerLayout;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadCallback implements AdListener2 {
    /**
     * Chosen by the caller to match target's class; BarcodeInfoTask passes 0 with a
     * BarcodeInfoActivity.
     */
    public final int adType;
    public final BaseActivity target;

    public NativeAdLoadCallback(BaseActivity activity, int adNum ) {
        this.adType = adNum;
        this.target = activity;
    }

    @Override
    public final void onAdLoaded(CachedAd nativeAd) {
        int adType = this.adType;
        BaseActivity activity = this.target;
        switch (adType) {
            case 0:
                // A null ad leaves the current ad and container unchanged.
                if (nativeAd != null) {
                    BarcodeInfoActivity ticker = (BarcodeInfoActivity) activity;
                    CachedAd previousAd = ticker.mTicker;
                    if (previousAd != null) {
                        // The old ad is destroyed before its reference is replaced, so the
                        // activity keeps at most one ad from this callback.
                        previousAd.destroy();
                    }
                    ticker.mTicker = nativeAd;
                    // Inflated with a null parent; the view joins the screen only through addView
                    // below.
                    View inflate = LayoutInflater.from(ticker).inflate(R.layout.d_, null);
                    NativeAdContainerLayout nativeAdView = inflate.findViewById(R.id.ui);
                    ViewGroup adChoicesView = inflate.findViewById(R.id.qj);
                    ViewGroup mediaView = inflate.findViewById(R.id.r3);
                    ViewGroup iconView = inflate.findViewById(R.id.ql);
                    Button ctaView = inflate.findViewById(R.id.qi);
                    TextView headLineView = inflate.findViewById(R.id.qo);
                    TextView bodyView = inflate.findViewById(R.id.qk);
                    // All six view slots are assigned before bindNativeAd runs, so the bind call
                    // sees the complete layout.
                    nativeAdView.callToActionView = ctaView;
                    nativeAdView.adChoicesContainer = adChoicesView;
                    nativeAdView.headlineView = headLineView;
                    nativeAdView.bodyView = bodyView;
                    nativeAdView.iconContainer = iconView;
                    nativeAdView.mediaContainer = mediaView;
                    nativeAdView.bindNativeAd(nativeAd);
                    ViewGroup mAdContainer = ticker.container;
                    // Checked on each read. A null container raises
                    // UninitializedPropertyAccessException after the new ad has already been
                    // stored in mTicker.
                    if (mAdContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    // Clearing first means the container holds only the newest ad view, so
                    // repeated loads do not stack.
                    mAdContainer.removeAllViews();
                    ViewGroup mAdContainer2 = ticker.container;
                    if (mAdContainer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    mAdContainer2.addView(inflate);
                    // One event names the screen, and AppNativeValue is logged by all four
                    // branches.
                    Analytics.logEvent("BarcodeInfoNativeShowed");
                    Analytics.logEvent("AppNativeValue");
                    return;
                }
                return;
            case 1:
                if (nativeAd != null) {
                    // Same steps as case 0, but the ad is kept in resourceHolder and shown in
                    // adContainer.
                    FlashLightActivity ticker = (FlashLightActivity) activity;
                    CachedAd previousAd = ticker.resourceHolder;
                    if (previousAd != null) {
                        // Destroying the earlier flashlight ad before overwriting resourceHolder
                        // keeps a single live ad here.
                        previousAd.destroy();
                    }
                    ticker.resourceHolder = nativeAd;
                    View inflate = LayoutInflater.from(ticker).inflate(R.layout.d_, null);
                    NativeAdContainerLayout nativeAdView = inflate.findViewById(R.id.ui);
                    ViewGroup adChoicesView = inflate.findViewById(R.id.qj);
                    ViewGroup mediaView = inflate.findViewById(R.id.r3);
                    ViewGroup iconView = inflate.findViewById(R.id.ql);
                    Button ctaView = inflate.findViewById(R.id.qi);
                    TextView headLineView = inflate.findViewById(R.id.qo);
                    TextView bodyView = inflate.findViewById(R.id.qk);
                    nativeAdView.callToActionView = ctaView;
                    nativeAdView.adChoicesContainer = adChoicesView;
                    nativeAdView.headlineView = headLineView;
                    nativeAdView.bodyView = bodyView;
                    nativeAdView.iconContainer = iconView;
                    nativeAdView.mediaContainer = mediaView;
                    nativeAdView.bindNativeAd(nativeAd);
                    ViewGroup mAdContainer = ticker.adContainer;
                    if (mAdContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    // The old view is removed before the new one is added, leaving one ad view in
                    // the flashlight container.
                    mAdContainer.removeAllViews();
                    ViewGroup mAdContainer2 = ticker.adContainer;
                    if (mAdContainer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    mAdContainer2.addView(inflate);
                    Analytics.logEvent("FlashLightNativeShowed");
                    Analytics.logEvent("AppNativeValue");
                    return;
                }
                return;
            case 2:
                if (nativeAd != null) {
                    // The generator screen keeps the ad in mPurchaseHelper and shows it in
                    // mAdContainer.
                    GeneratorActivity ticker = (GeneratorActivity) activity;
                    CachedAd previousAd = ticker.mPurchaseHelper;
                    if (previousAd != null) {
                        // Any earlier generator ad is destroyed before mPurchaseHelper is
                        // reassigned.
                        previousAd.destroy();
                    }
                    ticker.mPurchaseHelper = nativeAd;
                    View inflate = LayoutInflater.from(ticker).inflate(R.layout.d_, null);
                    NativeAdContainerLayout nativeAdView = inflate.findViewById(R.id.ui);
                    ViewGroup adChoicesView = inflate.findViewById(R.id.qj);
                    ViewGroup mediaView = inflate.findViewById(R.id.r3);
                    ViewGroup iconView = inflate.findViewById(R.id.ql);
                    Button ctaView = inflate.findViewById(R.id.qi);
                    TextView headLineView = inflate.findViewById(R.id.qo);
                    TextView bodyView = inflate.findViewById(R.id.qk);
                    nativeAdView.callToActionView = ctaView;
                    nativeAdView.adChoicesContainer = adChoicesView;
                    nativeAdView.headlineView = headLineView;
                    nativeAdView.bodyView = bodyView;
                    nativeAdView.iconContainer = iconView;
                    nativeAdView.mediaContainer = mediaView;
                    nativeAdView.bindNativeAd(nativeAd);
                    ViewGroup mAdContainer = ticker.mAdContainer;
                    if (mAdContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    // Clearing first replaces, rather than adds to, the generator's ad view.
                    mAdContainer.removeAllViews();
                    ViewGroup mAdContainer2 = ticker.mAdContainer;
                    if (mAdContainer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    mAdContainer2.addView(inflate);
                    Analytics.logEvent("GeneratorNativeShowed");
                    Analytics.logEvent("AppNativeValue");
                    return;
                }
                return;
            // Any adType other than 0, 1 or 2 lands here, so target must then be an
            // OtherBarcodeGeneratorActivity.
            default:
                if (nativeAd != null) {
                    OtherBarcodeGeneratorActivity ticker = (OtherBarcodeGeneratorActivity) activity;
                    CachedAd previousAd = ticker.mPurchaseHelper;
                    if (previousAd != null) {
                        // The previous ad in mPurchaseHelper is destroyed before the new one takes
                        // its place.
                        previousAd.destroy();
                    }
                    ticker.mPurchaseHelper = nativeAd;
                    View inflate = LayoutInflater.from(ticker).inflate(R.layout.d_, null);
                    NativeAdContainerLayout nativeAdView = inflate.findViewById(R.id.ui);
                    ViewGroup adChoicesView = inflate.findViewById(R.id.qj);
                    ViewGroup mediaView = inflate.findViewById(R.id.r3);
                    ViewGroup iconView = inflate.findViewById(R.id.ql);
                    Button ctaView = inflate.findViewById(R.id.qi);
                    TextView headLineView = inflate.findViewById(R.id.qo);
                    TextView bodyView = inflate.findViewById(R.id.qk);
                    nativeAdView.callToActionView = ctaView;
                    nativeAdView.adChoicesContainer = adChoicesView;
                    nativeAdView.headlineView = headLineView;
                    nativeAdView.bodyView = bodyView;
                    nativeAdView.iconContainer = iconView;
                    nativeAdView.mediaContainer = mediaView;
                    nativeAdView.bindNativeAd(nativeAd);
                    ViewGroup mAdContainer = ticker.mAdContainer;
                    if (mAdContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    // The container is emptied so that only this ad view remains.
                    mAdContainer.removeAllViews();
                    ViewGroup mAdContainer2 = ticker.mAdContainer;
                    if (mAdContainer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdContainer");
                        throw null;
                    }
                    mAdContainer2.addView(inflate);
                    Analytics.logEvent("OtherBarcodeNativeShowed");
                    Analytics.logEvent("AppNativeValue");
                    return;
                }
                return;
        }
    }

    /**
     * Load state changes are ignored; only onAdLoaded acts.
     */
    @Override
    public final void onStateChanged(int i) {
    }
}
