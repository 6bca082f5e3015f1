/*
 * Exit dialog that HomeActivity shows on back press. onCreate injects services and attaches two
 * button listeners. For users without purchases for whom AdStrategy.isPastFirstOpenWindow holds,
 * it takes at most one pending native ad, binds it into an inflated ad layout and shows it in the
 * dialog's ad container. The nativeAd field keeps that ad so that a back press can destroy it
 * before finishing the host activity.
 */
package com.lorlavik.qrcode.home;

import buttons.QuitButtonListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import analytics.Analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.api.nativead.view.NativeAdContainerLayout;
import com.dalmelin.ad.strategy.AdStrategy;
import com.dalmelin.ad.strategy.api.AdsInterruptService;

import app.dialog.BaseDialog;

import java.util.List;

import adconfig.AdConfigHolder;

import com.dalmelin.iab.api.IABService;

import ads.loader.AdLoaderDefaults;

import app.ads2.CachedAd;

import app.delegate.QuitAdListener;

import callbacks.QuitCallback;

public class QuitDialog extends BaseDialog {


    /**
     * The host activity is kept so that a back press on the dialog can finish it.
     */
    public final Activity activity;

    public final QuitCallback quitCallback;

    /* ************************************************************************************************************** */

    public static final int DEFAULT_FLAG = 0;

    /* ************************************************************************************************************** */

    // 原生广告
    public CachedAd nativeAd;

    // 广告服务
    public AdsInterruptService adsInterruptService;

    public IABService iabService;

    /* ************************************************************************************************************** */


    public QuitDialog(Activity activity, QuitCallback quitCallback) {
        super(activity, 0);

        this.activity = activity;
        this.quitCallback = quitCallback;
    }


    @Override
    public final void onBackPressed() {
        // Back in this dialog exits: the dialog is dismissed, any bound ad is destroyed and
        // cleared, and then the host activity is finished.
        dismiss();

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so that iabService is set before the purchase check
        // below reads it.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.em);

        findViewById(R.id.cd).setOnClickListener(new QuitButtonListener(this, 0));
        findViewById(R.id.rk).setOnClickListener(new QuitButtonListener(this, 1));

        // An ad is attempted only when getPurchases returns an empty list and the first-open
        // window has passed. Otherwise the ad container keeps its layout state and only the
        // buttons are active.
        if (iabService.getPurchases().isEmpty() && AdStrategy.isPastFirstOpenWindow(activity)) {
            Analytics.logEvent("QuitShouldShowAds");
            // Init ad view
            // 在加载新广告之前先释放掉之前的广告
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            Context applicationContext = getContext().getApplicationContext();
            List<CachedAd> ads;
            // Until AdConfigHolder.ready is set, no ad is requested and the dialog shows without
            // one.
            if (!AdConfigHolder.ready) {
                ads = null;
            } else {
                ads = AdLoaderDefaults.sharedRequest.collectPending("InfoNative", applicationContext.getApplicationContext(), false, 1);
            }
            // Uses the first collected ad. A null list, an empty list or a null first entry all
            // leave nativeAd null, and nothing is inflated.
            nativeAd = ads == null || ads.size() <= 0 || ads.get(0) == null ? null : ads.get(0);
            if (nativeAd != null) {
                nativeAd.listener = new QuitAdListener(this);

                // Inflate Native Ad into Container
                View adView = LayoutInflater.from(getContext()).inflate(R.layout.d_, null);
                NativeAdContainerLayout nativeAdLayout = adView.findViewById(R.id.ui);
                ViewGroup adChoicesContainer = adView.findViewById(R.id.qj);
                ViewGroup mediaContainer = adView.findViewById(R.id.r3);
                ViewGroup iconContainer = adView.findViewById(R.id.ql);
                TextView nativeAdTitle = adView.findViewById(R.id.qo);
                TextView nativeAdBody = adView.findViewById(R.id.qk);
                Button nativeAdCallToAction = adView.findViewById(R.id.qi);
                // The layout's child views must be assigned to the container before bindNativeAd,
                // which binds the ad into these slots.
                nativeAdLayout.adChoicesContainer = adChoicesContainer;
                nativeAdLayout.iconContainer = iconContainer;
                nativeAdLayout.headlineView = nativeAdTitle;
                nativeAdLayout.bodyView = nativeAdBody;
                nativeAdLayout.callToActionView = nativeAdCallToAction;
                nativeAdLayout.mediaContainer = mediaContainer;
                nativeAdLayout.bindNativeAd(nativeAd);

                // Add the Ad view into the ad container
                ViewGroup adViewContainer = findViewById(R.id.b6);
                adViewContainer.setVisibility(View.VISIBLE);
                // Existing children are removed first, so the container ends up holding exactly
                // one ad view.
                adViewContainer.removeAllViews();
                adViewContainer.setBackgroundColor(getContext().getColor(R.color.g4));
                adViewContainer.addView(adView);

                // Logged only after the ad view has been added to the visible container, unlike
                // QuitShouldShowAds, which is logged before any ad is found.
                Analytics.logEvent("QuitAdsShowed");
            }
        }
    }
}
