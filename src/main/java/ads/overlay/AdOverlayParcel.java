/*
 * Parcelable carrying overlay launch data: seven strings, an Intent, an OverlayAd sent as a
 * binder, and a shouldFinish flag. writeToParcel writes these as numbered fields 2 to 11 inside an
 * object header through TaskUtils. The full constructor unwraps a binder into an OverlayAd. The
 * two shorter constructors therefore wrap their OverlayAd in a BinderWrapper first and route
 * through it, and both set shouldFinish to false.
 */
package ads.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ads.ipc.OverlayParcelCreator;

import app.event.TaskUtils;

import parcel.ParcelBase;

import wrapper.BinderWrapper;

public final class AdOverlayParcel extends ParcelBase {
   public static final Parcelable.Creator<AdOverlayParcel> CREATOR = new OverlayParcelCreator(10);
   public final String eventId;
   public final String appId;
   public final String adUnitId;
   public final String creativeId;
   public final String clickUrl;
   public final String trackingUrl;
   public final String mimeType;
   public final boolean shouldFinish;
   public final Intent intent;
   public final OverlayAd overlayAd;

    public AdOverlayParcel(Intent intent, OverlayAd overlayAd) {
        // The Intent-only form leaves all seven strings null.
        this(null, null, null, null, null, null, null,
                intent, new BinderWrapper(overlayAd).asBinder(), false);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here is passed to finishObjectHeader after the last field, so it must
        // be kept until then.
        int head = TaskUtils.beginObjectHeader(dest, 20293);
        TaskUtils.writeString(dest, 2, this.eventId);
        TaskUtils.writeString(dest, 3, this.appId);
        TaskUtils.writeString(dest, 4, this.adUnitId);
        TaskUtils.writeString(dest, 5, this.creativeId);
        TaskUtils.writeString(dest, 6, this.clickUrl);
        TaskUtils.writeString(dest, 7, this.trackingUrl);
        TaskUtils.writeString(dest, 8, this.mimeType);
        // Each value is tagged with its field number; renumbering a field changes the parcel
        // layout.
        TaskUtils.writeParcelable(dest, 9, this.intent, flags);

        // Writes the inner ad as a binder.
        BinderWrapper wrapped = new BinderWrapper(this.overlayAd);
        TaskUtils.writeBinder(dest, 10, wrapped.asBinder());

        // Header of field 11, a 4-byte int holding the boolean
        TaskUtils.writeHeaderInt(dest, 11, 4);

        // The boolean is written as 1 or 0, filling the 4-byte size declared in the header above.
        dest.writeInt(this.shouldFinish ? 1 : 0);
        TaskUtils.finishObjectHeader(dest, head);
    }

    public AdOverlayParcel(String eventId,
                           String appId,
                           String adUnitId,
                           String creativeId,
                           String clickUrl,
                           String trackingUrl,
                           String mimeType,
                           Intent intent,
                           IBinder adBinder,
                           boolean shouldFinish) {
        this.eventId = eventId;
        this.appId = appId;
        this.adUnitId = adUnitId;
        this.creativeId = creativeId;
        this.clickUrl = clickUrl;
        this.trackingUrl = trackingUrl;
        this.mimeType = mimeType;
        this.intent = intent;
        // The binder goes through fromBinder and unwrap and is then cast, so overlayAd ends up as
        // the object the wrapper holds.
        this.overlayAd = (OverlayAd) BinderWrapper.unwrap(BinderWrapper.fromBinder(adBinder));
        this.shouldFinish = shouldFinish;
    }

    public AdOverlayParcel(String eventId,
                           String appId,
                           String adUnitId,
                           String creativeId,
                           String clickUrl,
                           String trackingUrl,
                           String mimeType,
                           OverlayAd overlayAd) {
       // Leaves the Intent null and shouldFinish false.
       this(eventId, appId, adUnitId, creativeId, clickUrl, trackingUrl, mimeType,
            null, new BinderWrapper(overlayAd).asBinder(), false);
   }
}
