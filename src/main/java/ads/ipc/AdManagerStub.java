/*
 * Server-side binder stub for AdManager. Its zzbK override takes each incoming transaction code,
 * unparcels the arguments, calls the matching abstract AdManager method on the subclass and writes
 * any result to the reply parcel. Subclasses only implement the AdManager methods. asInterface
 * turns any IBinder into an AdManager. Every interface exchanged here is looked up under the same
 * descriptor string, so a local lookup can return an object of any of these types, and an
 * instanceof check decides whether it can be used directly.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzaxl;
import com.google.android.gms.internal.ads.zzaxm;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbea;
import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbua;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzbww;

import w8.a_2;
import w8.b_2;

public abstract class AdManagerStub extends zzavh implements AdManager {
    public AdManagerStub() {
        super("samantha");
    }

    /**
     * Returns null for a null binder. queryLocalInterface gives a non-null object only when the
     * binder lives in this process and registered this descriptor. If that object is an AdManager
     * it is used directly with no parcel traffic. Otherwise, including a local object of another
     * type, the binder is wrapped in AdManagerClient so calls go through transactions.
     */
    public static AdManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("samantha");
        return queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerClient(binder);
    }

    /**
     * Dispatch entry: i is the transaction code, parcel holds the arguments and parcel2 receives
     * the reply, while i2 is not read. Unhandled codes return false. Branches that produce a value
     * write the no-exception marker and the value, then return true at once. Void branches break
     * out to the shared writeNoException after the switch, so every handled reply starts with that
     * marker.
     */
    @Override
    public final boolean zzbK(int i, Parcel parcel, Parcel parcel2, int i2) {
        // These null defaults are what the setters receive when the caller sends a null binder for
        // an optional listener.
        Correlator correlator2 = null;
        WorkerHolder workerHolder2 = null;
        VideoListener videoListener2 = null;
        AdEventCallback adEventCallback2 = null;
        AdImpressionCallback adImpressionCallback = null;
        AppSettings appSettings2 = null;
        CustomRenderedAdListener customRenderedAdListener2 = null;
        FullScreenListener fullScreenListener2 = null;
        switch (i) {
            case 1:
                a_2 wrappedObject = getWrappedObject();
                // The no-exception marker must come before the payload, because the reading side
                // checks the exception header first.
                parcel2.writeNoException();
                zzavi.zzf(parcel2, wrappedObject);
                return true;
            case 2:
                stop();
                break;
            case 3:
                boolean isReady = isReady();
                parcel2.writeNoException();
                // Booleans travel as the int 1 for true and 0 for false.
                parcel2.writeInt(isReady ? 1 : 0);
                return true;
            case 4:
                AdLoadRequest request = (AdLoadRequest) zzavi.zza(parcel, AdLoadRequest.CREATOR);
                // Every branch that reads arguments calls zzavi.zzc once after its last read and
                // before invoking the method. Keep that order when adding arguments.
                zzavi.zzc(parcel);
                boolean isLoadingAd = isLoadingAd(request);
                parcel2.writeNoException();
                parcel2.writeInt(isLoadingAd ? 1 : 0);
                return true;
            case 5:
                recordImpression();
                break;
            case 6:
                pause();
                break;
            case 7:
                // Listener arguments arrive as strong binders. A local object registered under the
                // shared descriptor is cast when it already has the expected type. Anything else,
                // such as a remote binder or a local object of another type, is wrapped in a
                // proxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("samantha");
                    adEventCallback2 = queryLocalInterface instanceof AdEventCallback ? (AdEventCallback) queryLocalInterface : new AdEventCallbackClient(readStrongBinder);
                }
                zzavi.zzc(parcel);
                setAdListener(adEventCallback2);
                break;
            case 8:
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("samantha");
                    videoListener2 = queryLocalInterface2 instanceof VideoListener ? (VideoListener) queryLocalInterface2 : new VideoListenerProxy(readStrongBinder2);
                }
                zzavi.zzc(parcel);
                setVideoListener(videoListener2);
                break;
            case 9:
                resume();
                break;
            // Code 10 is accepted and answered with an empty success reply, and no AdManager
            // method is called.
            case 10:
                break;
            case 11:
                destroy();
                break;
            case 12:
                AdSize adSize = getAdSize();
                parcel2.writeNoException();
                // Parcelable results such as this AdSize and the extras Bundle are written with
                // zzavi.zze, while interface-typed results use zzavi.zzf.
                zzavi.zze(parcel2, adSize);
                return true;
            case 13:
                AdSize requestedSize = (AdSize) zzavi.zza(parcel, AdSize.CREATOR);
                zzavi.zzc(parcel);
                setAdSize(requestedSize);
                break;
            case 14:
                // These types are built by their own static helpers from the raw binder, not by
                // the inline descriptor lookup used for the ads.ipc listener types.
                zzbty rewardedAdListener = zzbtx.zzb(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setRewardedAdListener(rewardedAdListener);
                break;
            case 15:
                zzbub nativeAdCallback = zzbua.zzb(parcel.readStrongBinder());
                // The string follows the binder in the parcel and must be read in that order.
                String callbackData = parcel.readString();
                zzavi.zzc(parcel);
                setNativeAdCallback(nativeAdCallback, callbackData);
                break;
            // Codes 16, 17, 27 and 28, and any other unlisted value such as 0 or 46, return false
            // without writing anything to the reply.
            case 17:
            case 27:
            case 28:
            default:
                return false;
            case 18:
                String adUnitId = getAdUnitId();
                parcel2.writeNoException();
                parcel2.writeString(adUnitId);
                return true;
            case 19:
                zzbea nativeAdListener = zzbdz.zzb(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setNativeAdListener(nativeAdListener);
                break;
            case 20:
                IBinder readStrongBinder3 = parcel.readStrongBinder();
                if (readStrongBinder3 != null) {
                    IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface("samantha");
                    // The local object must be a WorkerHolder to be reused; a remote one gets a
                    // WorkerHolderProxy built with the descriptor passed in.
                    workerHolder2 = queryLocalInterface3 instanceof WorkerHolder ? (WorkerHolder) queryLocalInterface3 : new WorkerHolderProxy(readStrongBinder3, "samantha");
                }
                zzavi.zzc(parcel);
                setAppEventListener(workerHolder2);
                break;
            case 21:
                IBinder readStrongBinder4 = parcel.readStrongBinder();
                if (readStrongBinder4 != null) {
                    IInterface queryLocalInterface4 = readStrongBinder4.queryLocalInterface("samantha");
                    // For this argument Correlator is both the expected interface type and the
                    // class built around a remote binder.
                    correlator2 = queryLocalInterface4 instanceof Correlator ? (Correlator) queryLocalInterface4 : new Correlator(readStrongBinder4);
                }
                zzavi.zzc(parcel);
                setCorrelator(correlator2);
                break;
            case 22:
                // zzavi.zzg reads the boolean flag argument from the parcel.
                boolean immersiveMode = zzavi.zzg(parcel);
                zzavi.zzc(parcel);
                setImmersiveMode(immersiveMode);
                break;
            case 23:
                boolean isLoading = isLoading();
                parcel2.writeNoException();
                parcel2.writeInt(isLoading ? 1 : 0);
                return true;
            case 24:
                zzbww onAdLoadedListener = zzbwv.zzb(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setOnAdLoadedListener(onAdLoadedListener);
                break;
            case 25:
                // readString returns null when the caller wrote a null string, and that null
                // reaches setCustomData unchanged.
                String readString = parcel.readString();
                zzavi.zzc(parcel);
                setCustomData(readString);
                break;
            case 26:
                VideoController mediaContent = getMediaContent();
                parcel2.writeNoException();
                zzavi.zzf(parcel2, mediaContent);
                return true;
            case 29:
                TransitionConfig transitionConfig = (TransitionConfig) zzavi.zza(parcel, TransitionConfig.CREATOR);
                zzavi.zzc(parcel);
                setTransitionConfig(transitionConfig);
                break;
            case 30:
                PublisherConfig publisherConfig = (PublisherConfig) zzavi.zza(parcel, PublisherConfig.CREATOR);
                zzavi.zzc(parcel);
                setPublisherConfig(publisherConfig);
                break;
            case 31:
                String mediationAdapterClassName = getMediationAdapterClassName();
                parcel2.writeNoException();
                parcel2.writeString(mediationAdapterClassName);
                return true;
            case 32:
                // Code 32 answers with the VideoListener returned by getAppEventListener, written
                // as an interface result.
                VideoListener appEventListener = getAppEventListener();
                parcel2.writeNoException();
                zzavi.zzf(parcel2, appEventListener);
                return true;
            case 33:
                AdEventCallback adListener = getAdListener();
                parcel2.writeNoException();
                zzavi.zzf(parcel2, adListener);
                return true;
            case 34:
                boolean manualImpressionsEnabled = zzavi.zzg(parcel);
                zzavi.zzc(parcel);
                setManualImpressionsEnabled(manualImpressionsEnabled);
                break;
            case 35:
                String responseInfo = getResponseInfo();
                parcel2.writeNoException();
                parcel2.writeString(responseInfo);
                return true;
            case 36:
                IBinder readStrongBinder5 = parcel.readStrongBinder();
                if (readStrongBinder5 != null) {
                    IInterface queryLocalInterface5 = readStrongBinder5.queryLocalInterface("samantha");
                    // The object is reused only if it is a CustomRenderedAdListener; otherwise
                    // CustomRenderedAdListenerProxy wraps the binder.
                    customRenderedAdListener2 = queryLocalInterface5 instanceof CustomRenderedAdListener ? (CustomRenderedAdListener) queryLocalInterface5 : new CustomRenderedAdListenerProxy(readStrongBinder5);
                }
                zzavi.zzc(parcel);
                setOnCustomRenderedAdListener(customRenderedAdListener2);
                break;
            case 37:
                Bundle extras = getExtras();
                parcel2.writeNoException();
                zzavi.zze(parcel2, extras);
                return true;
            case 38:
                String readString2 = parcel.readString();
                zzavi.zzc(parcel);
                setAdUnitId(readString2);
                break;
            case 39:
                Descriptor descriptor = (Descriptor) zzavi.zza(parcel, Descriptor.CREATOR);
                zzavi.zzc(parcel);
                setDescriptor(descriptor);
                break;
            case 40:
                zzaxm onPaidEventListener = zzaxl.zze(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setOnPaidEventListener(onPaidEventListener);
                break;
            case 41:
                // Code 41 answers with the AdResponseInfo returned by getVideoController.
                AdResponseInfo videoController = getVideoController();
                parcel2.writeNoException();
                zzavi.zzf(parcel2, videoController);
                return true;
            case 42:
                IBinder readStrongBinder6 = parcel.readStrongBinder();
                if (readStrongBinder6 != null) {
                    IInterface queryLocalInterface6 = readStrongBinder6.queryLocalInterface("samantha");
                    // A remote metadata listener is wrapped in AppSettingsProxy and then passed to
                    // setOnAdMetadataListener.
                    appSettings2 = queryLocalInterface6 instanceof AppSettings ? (AppSettings) queryLocalInterface6 : new AppSettingsProxy(readStrongBinder6);
                }
                zzavi.zzc(parcel);
                setOnAdMetadataListener(appSettings2);
                break;
            case 43:
                // The request parcelable comes first and the callback binder second. A local
                // callback must already be an AdImpressionCallback to be cast. Otherwise the
                // binder is wrapped in AdEventCallbackProxy.
                AdLoadRequest adLoadRequest = (AdLoadRequest) zzavi.zza(parcel, AdLoadRequest.CREATOR);
                IBinder readStrongBinder7 = parcel.readStrongBinder();
                if (readStrongBinder7 != null) {
                    IInterface queryLocalInterface7 = readStrongBinder7.queryLocalInterface("samantha");
                    adImpressionCallback = queryLocalInterface7 instanceof AdImpressionCallback ? (AdImpressionCallback) queryLocalInterface7 : new AdEventCallbackProxy(readStrongBinder7, "samantha");
                }
                zzavi.zzc(parcel);
                loadAd(adLoadRequest, adImpressionCallback);
                break;
            case 44:
                a_2 contextWrapper = b_2.k(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setContextWrapper(contextWrapper);
                break;
            case 45:
                IBinder readStrongBinder8 = parcel.readStrongBinder();
                if (readStrongBinder8 != null) {
                    IInterface queryLocalInterface8 = readStrongBinder8.queryLocalInterface("samantha");
                    // FullScreenListenerProxy gets the descriptor explicitly, like
                    // WorkerHolderProxy and AdEventCallbackProxy above.
                    fullScreenListener2 = queryLocalInterface8 instanceof FullScreenListener ? (FullScreenListener) queryLocalInterface8 : new FullScreenListenerProxy(readStrongBinder8, "samantha");
                }
                zzavi.zzc(parcel);
                setFullScreenListener(fullScreenListener2);
                break;
        }
        // Shared success reply for every void branch that breaks out of the switch.
        parcel2.writeNoException();
        return true;
    }
}
