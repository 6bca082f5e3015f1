/*
 * Declares the ad-manager contract that crosses the binder boundary. AdManagerStub decodes
 * incoming transactions into calls on these methods, and its asInterface gives callers either the
 * local implementation or an AdManagerClient wrapper around a remote binder. Setters install
 * listeners, callbacks and configuration. Getters report loading and ready flags, size, unit id,
 * extras and related objects. Lifecycle calls pause, resume, stop or destroy the manager. loadAd
 * starts a request together with its callback.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaxm;
import com.google.android.gms.internal.ads.zzbea;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbww;

import w8.a_2;

public interface AdManager extends IInterface {
    void destroy();

    void pause();

    /**
     * Reached through transaction 20 with a WorkerHolder argument; a null binder from the caller
     * arrives here as null.
     */
    void setAppEventListener(WorkerHolder workerHolder);

    void setAdListener(AdEventCallback adEventCallback);

    void setOnCustomRenderedAdListener(CustomRenderedAdListener customRenderedAdListener);

    void setAdSize(AdSize adSize);

    void setVideoListener(VideoListener videoListener);

    void setOnPaidEventListener(zzaxm zzaxm);

    void setDescriptor(Descriptor descriptor);

    void setFullScreenListener(FullScreenListener fullScreenListener);

    void setPublisherConfig(PublisherConfig publisherConfig);

    void setManualImpressionsEnabled(boolean z);

    void setRewardedAdListener(zzbty zzbty);

    void setImmersiveMode(boolean z);

    void setNativeAdListener(zzbea zzbea);

    void setOnAdMetadataListener(AppSettings appSettings);

    void setNativeAdCallback(zzbub zzbub, String str);

    void setAdUnitId(String str);

    void setOnAdLoadedListener(zzbww zzbww);

    void setCustomData(String str);

    void setTransitionConfig(TransitionConfig transitionConfig);

    void setContextWrapper(a_2 contextWrapper);

    void resume();

    boolean isLoading();

    boolean isReady();

    /**
     * Transaction 4: the stub unparcels the AdLoadRequest, and the boolean result goes back as the
     * int 1 or 0.
     */
    boolean isLoadingAd(AdLoadRequest adLoadRequest);

    void setCorrelator(Correlator correlator);

    Bundle getExtras();

    AdSize getAdSize();

    AdEventCallback getAdListener();

    /**
     * Sent back by transaction 32 as a VideoListener, while getVideoController answers transaction
     * 41 with an AdResponseInfo.
     */
    VideoListener getAppEventListener();

    AdResponseInfo getVideoController();

    VideoController getMediaContent();

    a_2 getWrappedObject();

    String getMediationAdapterClassName();

    String getAdUnitId();

    String getResponseInfo();

    void stop();

    /**
     * Transaction 43: the request is read before the callback binder, and the callback is null
     * when the caller sent a null binder.
     */
    void loadAd(AdLoadRequest adLoadRequest, AdImpressionCallback adImpressionCallback);

    void recordImpression();
}
