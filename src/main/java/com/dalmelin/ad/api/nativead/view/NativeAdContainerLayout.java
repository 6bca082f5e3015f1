/*
 * Renders a Google Mobile Ads native ad held in a CachedAd into slot views that are assigned from
 * outside. After inflation, the XML children are moved under an internal wrapper. bindNativeAd
 * fills each non-null slot from ad.adView and registers the slot on ad.adManager. It then moves
 * this layout's content into ad.adManager, so the ad view wraps everything before setNativeAd is
 * called. The icon, AdChoices and media views are stored on the CachedAd and detached from any
 * earlier parent before reuse, because a view can have only one parent.
 */
package com.dalmelin.ad.api.nativead.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;

import app.ads2.CachedAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdContainerLayout extends FrameLayout {

    /**
     * The slot fields are not set in this class; bindNativeAd skips any slot left null.
     */
    public ViewGroup iconContainer;
    public ViewGroup adChoicesContainer;
    public ViewGroup mediaContainer;
    public TextView headlineView;
    public TextView bodyView;
    public Button callToActionView;
    /**
     * Last ad bound; binding the same instance again returns early without touching the views.
     */
    public CachedAd adHolder;
    /**
     * Created in onFinishInflate, so bindNativeAd must not run before inflation has finished.
     */
    public FrameLayout contentWrapper;

    public NativeAdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        contentWrapper = new FrameLayout(getContext());
        // Children are copied to a list first because removing views while indexing with
        // getChildAt would shift the later indices and skip views.
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }
        for (View child : children) {
            this.removeView(child);
            contentWrapper.addView(child);
        }
        this.addView(contentWrapper);
    }

    public final void bindNativeAd(CachedAd ad) {
        if (ad == null) return;
        if (this.adHolder == ad) return;
        this.adHolder = ad;
        // Clearing this layout drops the ad view from a previous bind, but the wrapper may still
        // sit inside that old ad view, so it is detached from whatever parent it has before being
        // added back here.
        this.removeAllViews();
        if (contentWrapper.getParent() != null) {
            ((ViewGroup) contentWrapper.getParent()).removeView(contentWrapper);
        }
        this.addView(contentWrapper);
        if (iconContainer != null) {
            if (ad.adView != null && ad.adView.getIcon() != null) {

                // The ImageView is created once per CachedAd, filling its container, and kept on
                // the ad, so a later bind of the same CachedAd reuses it.
                if (ad.imageView == null) {
                    ad.imageView = new ImageView(iconContainer.getContext());
                    int size = ViewGroup.LayoutParams.MATCH_PARENT;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
                    ad.imageView.setLayoutParams(params);
                }
                if (ad.imageView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) ad.imageView.getParent();
                    parent.removeView(ad.imageView);
                }
                iconContainer.removeAllViews();
                iconContainer.setVisibility(VISIBLE);
                iconContainer.addView(ad.imageView);
                ad.adManager.setIconView(ad.imageView);

                // The drawable is set through the view read back from the ad view, so nothing is
                // drawn if registration did not take.
                if (ad.adManager.getIconView() != null)
                    ((ImageView) ad.adManager.getIconView()).setImageDrawable(ad.adView
                            .getIcon().getDrawable());
            } else {
                iconContainer.setVisibility(GONE);
            }
        }
        if (headlineView != null) {
            if (ad.adView != null && ad.adView.getHeadline() != null) {

                String text = ad.adView.getHeadline();
                headlineView.setVisibility(VISIBLE);
                ad.adManager.setHeadlineView(headlineView);

                if (ad.adManager.getHeadlineView() != null)
                    ((TextView) ad.adManager.getHeadlineView()).setText(ad.adView.getHeadline());
            } else {

                headlineView.setVisibility(GONE);
            }
        }
        // Body text wins. When it is null, the advertiser name goes into the same TextView,
        // registered as the advertiser view. With neither, or with no ad.adView, the slot is
        // hidden.
        if (bodyView != null) {
            if (ad.adView != null) {
                String body = ad.adView.getBody();
                if (ad.adView.getBody() != null) {
                    bodyView.setVisibility(VISIBLE);
                    ad.adManager.setBodyView(bodyView);
                    if (ad.adManager.getBodyView() != null)
                        ((TextView) ad.adManager.getBodyView()).setText(ad.adView.getBody());
                } else if (ad.adView.getAdvertiser() != null) {
                    bodyView.setVisibility(VISIBLE);
                    ad.adManager.setAdvertiserView(bodyView);
                    if (ad.adManager.getAdvertiserView() != null)
                        ((TextView) ad.adManager.getAdvertiserView()).setText(ad.adView.getAdvertiser());
                } else {
                    bodyView.setVisibility(GONE);
                }
            } else {
                bodyView.setVisibility(GONE);
            }
        }
        // Unlike the other slots, AdChoices is filled even when ad.adView is null.
        if (adChoicesContainer != null) {
            if (ad.adInfo == null) {
                ad.adInfo = new AdChoicesView(adChoicesContainer.getContext());
            } else {
                if (ad.adInfo.getParent() != null) {
                    ViewGroup parent = (ViewGroup) ad.adInfo.getParent();
                    parent.removeView(ad.adInfo);
                }
            }
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(ad.adInfo);
            ad.adManager.setAdChoicesView(ad.adInfo);
        }
        if (callToActionView != null) {
            if (ad.adView != null && ad.adView.getCallToAction() != null) {

                String text = ad.adView.getCallToAction();
                callToActionView.setVisibility(VISIBLE);
                ad.adManager.setCallToActionView(callToActionView);

                if (ad.adManager.getCallToActionView() != null)
                    ((Button) ad.adManager.getCallToActionView()).setText(ad.adView.getCallToAction());
            } else {

                callToActionView.setVisibility(GONE);
            }
        }
        if (mediaContainer != null) {
            if (ad.adView != null && ad.adView.getMediaContent() != null) {

                MediaContent content = ad.adView.getMediaContent();
                Drawable foregroundDrawable = content.getMainImage();
                // The media slot is hidden only when there is no main image, no video and an empty
                // image list; any one of them makes it show a MediaView.
                if (foregroundDrawable == null && !content.hasVideoContent() && ad.adView.getImages().size() == 0) {
                    mediaContainer.setVisibility(GONE);
                } else {
                    if (ad.adOptions == null) {
                        ad.adOptions = new MediaView(mediaContainer.getContext());
                    } else {
                        if (ad.adOptions.getParent() != null) {
                            ViewGroup parent = (ViewGroup) ad.adOptions.getParent();
                            parent.removeView(ad.adOptions);
                        }
                    }
                    mediaContainer.removeAllViews();
                    mediaContainer.setVisibility(VISIBLE);
                    mediaContainer.addView(ad.adOptions);
                    ad.adManager.setMediaView(ad.adOptions);
                    if (ad.adManager.getMediaView() != null)
                        ad.adManager.getMediaView().setMediaContent(ad.adView.getMediaContent());
                }
            } else {

                mediaContainer.setVisibility(GONE);
            }
        }


        if (ad.adView != null && ad.adView.getResponseInfo() != null) {
            ResponseInfo responseInfo = ad.adView.getResponseInfo();
            responseInfo.getMediationAdapterClassName();
        }
        // The ad view is detached from any earlier parent and emptied so it can take this layout's
        // current content.
        if (ad.adManager.getParent() != null) {
            ViewGroup oldParent = (ViewGroup) ad.adManager.getParent();
            oldParent.removeView(ad.adManager);
        }
        ad.adManager.removeAllViews();
        // At this point this layout holds only the content wrapper. So the wrapper moves into
        // ad.adManager, which becomes the sole child, and setNativeAd runs last, after every slot
        // view is registered.
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }


        for (View child : children) {
            this.removeView(child);
            ad.adManager.addView(child);
        }
        this.addView(ad.adManager);
        ad.adManager.setNativeAd(ad.adView);
    }
}
