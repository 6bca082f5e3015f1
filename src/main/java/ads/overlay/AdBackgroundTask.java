/*
 * Background task whose mode is fixed by the constructor used. Mode 0, built from an
 * AdOverlayBase, takes the overlay's image from AdTracker's bitmap cache and can blur it with
 * RenderScript. It then posts a SetBackgroundRunnable to the main handler. Mode 1, built from a
 * Context, asks whether the advertising id is marked fake for debug logging, passes the answer to
 * zzcbm.zzj and logs it. The single context field holds either type and is cast by mode.
 */
package ads.overlay;

import adutil.BaseBackgroundTask;
import adutil.UiUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import ads.tracking.AdResponse;
import ads.tracking.AdTracker;

import com.google.android.gms.internal.ads.zzcbm;
import com.google.android.gms.internal.ads.zzcbn;

import runnables.SetBackgroundRunnable;

import adid.AdIdHelper;

import services.PlayServicesException;

import java.io.IOException;
import java.util.Map;

public final class AdBackgroundTask extends BaseBackgroundTask {
    public final int mode;
    /**
     * Holds the overlay in mode 0 and a Context in mode 1; the casts in runTask rely on the mode
     * matching the constructor.
     */
    public final Object context;

    public AdBackgroundTask(Context context) {
        this.mode = 1;
        this.context = context;
    }

    @Override
    public final void runTask() {
        switch (this.mode) {
            case 0: {
                AdOverlayBase overlay = (AdOverlayBase) this.context;
                Map bitmaps = (Map) AdTracker.instance.cache.bitmaps;
                Integer imageId = overlay.parcel.adResponse.imageId;
                Bitmap img = (Bitmap) bitmaps.get(imageId);

                // When no bitmap is cached under the image id, nothing is posted and the
                // background stays as it was.
                if (img != null) {
                    AdResponse resp = overlay.parcel.adResponse;

                    BitmapDrawable drawable;
                    // ScriptIntrinsicBlur accepts radii only above 0 and up to 25, so a radius
                    // such as 30 or 0 gets the plain image instead.
                    if (!resp.blurEnabled ||
                        resp.blurRadius <= 0.0f ||
                        resp.blurRadius > 25.0f) {

                        drawable = new BitmapDrawable(overlay.activity.getResources(), img);
                    } else {

                        try {
                            int width = img.getWidth();
                            int height = img.getHeight();
                            Bitmap scaled = Bitmap.createScaledBitmap(img, width, height, false);
                            // The blur reads from one allocation and writes into a separate
                            // bitmap, out.
                            Bitmap out = Bitmap.createBitmap(scaled);

                            RenderScript rs = RenderScript.create(overlay.activity);
                            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
                                    Element.U8_4(rs));

                            Allocation alloc1 = Allocation.createFromBitmap(rs, scaled);
                            Allocation alloc2 = Allocation.createFromBitmap(rs, out);

                            blur.setRadius(resp.blurRadius);
                            blur.setInput(alloc1);
                            blur.forEach(alloc2);

                            // Blurred pixels are copied back into out before the RenderScript
                            // objects are destroyed.
                            alloc2.copyTo(out);
                            alloc1.destroy();
                            alloc2.destroy();
                            blur.destroy();
                            rs.destroy();
                            BitmapDrawable blurDrawable =
                                    new BitmapDrawable(overlay.activity.getResources(), out);
                            drawable = blurDrawable;
                        } catch (RuntimeException e) {
                            drawable = new BitmapDrawable(overlay.activity.getResources(), img);
                        }
                    }

                    // The drawable is applied through the main handler because view backgrounds
                    // are set on the UI thread.
                    SetBackgroundRunnable runnable = new SetBackgroundRunnable(this, drawable, 26);
                    UiUtils.mainHandler.post(runnable);
                }
                return;
            }
            default:
                // Starts false, so if any of the three exceptions is thrown, debug logging is set
                // to disabled.
                boolean isInDebug = false;
                try {
                    isInDebug = AdIdHelper.isAdIdFakeForDebugLogging((Context) this.context);
                } catch (IOException ioe) {
                    zzcbn.zzh("Fail to get isAdIdFakeForDebugLogging", ioe);
                } catch (IllegalStateException ise) {
                    zzcbn.zzh("Fail to get isAdIdFakeForDebugLogging", ise);
                } catch (PlayServicesException ge) {
                    zzcbn.zzh("Fail to get isAdIdFakeForDebugLogging", ge);
                }

                zzcbm.zzj(isInDebug);
                zzcbn.zzj("Update ad debug logging enablement as " + isInDebug);
                return;
        }
    }

    public AdBackgroundTask(AdOverlayBase overlay) {
        this.mode = 0;
        this.context = overlay;
    }
}
