/*
 * Changes the camera zoom ratio by one tenth of the zoom range per click, up for mode 0 and down
 * for any other mode, clamped to the range. The range and the current ratio come from the latest
 * ZoomState in the LiveData. The new ratio goes to the CameraController that the ScannerTask setup
 * stored in scanner.delegate.resultHandler. An analytics event is logged for every click, whether
 * or not the zoom changed.
 */
package app.scan;

import analytics.Analytics;

import android.view.View;

import androidx.camera.core.ZoomState;
import androidx.camera.view.CameraController;
import androidx.lifecycle.LiveData;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;

import kotlin.jvm.internal.Intrinsics;

// Pulsanti di zoom: mode 0 aumenta, altrimenti diminuisce di un decimo dell'intervallo.
public final class ZoomButtonListener implements View.OnClickListener {
    public final int mode;

    // Stato dello zoom da cui calcolare il livello successivo.
    public final LiveData<ZoomState> zoomState;
    
    // Riferimento allo scanner per raggiungere il controller della fotocamera.
    public final Scanner scanner;

    public ZoomButtonListener(LiveData<ZoomState> zoomState, Scanner scanner, int mode) {
        this.mode = mode;
        this.zoomState = zoomState;
        this.scanner = scanner;
    }

    @Override
    public final void onClick(View view) {
        // mode is fixed at construction: ScannerTask passes 0 for the addition view and 1 for the
        // subtraction view.
        int zoomId = mode;
        LiveData<ZoomState> s = zoomState;
        final Scanner scanner = this.scanner;

        switch (zoomId) {
            case 0: {
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                // zoomState is null when setup found no controller, and its value is null before
                // the first emission. In both cases the click only logs the event.
                if (s != null) {
                    ZoomState inputTuple = s.getValue();
                    if (inputTuple != null) {

                        float mCurrentZoomRatio = inputTuple.getZoomRatio();
                        // The step is one tenth of max - min, capped at max. Example: min 1, max
                        // 5, ratio 4.8 gives 4.8 + 0.4 = 5.2, capped to 5.
                        float f = mCurrentZoomRatio
                                + ((inputTuple.getMaxZoomRatio() - inputTuple.getMinZoomRatio()) / 10);
                        // The cap keeps the request inside the range; when already at max, the
                        // click sends max again.
                        if (f > inputTuple.getMaxZoomRatio()) {
                            f = inputTuple.getMaxZoomRatio();
                        }

                        final Delegate mDelegate = scanner.delegate;
                        CameraController cc;
                        // An uninitialised delegate throws, while a delegate with no controller
                        // just skips the zoom.
                        if (mDelegate != null) {
                            cc = mDelegate.resultHandler;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                            throw null;
                        }
                        if (cc != null) {
                            cc.setZoomRatio(f);
                        }
                    }
                }
                Analytics.logEvent("ZoomAdditionClicked");
                return;
            }
            // Any mode other than 0 zooms out.
            default: {
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                if (s != null) {
                    ZoomState zoomInfo = s.getValue();
                    if (zoomInfo != null) {

                        float mCurrentZoomRatio2 = zoomInfo.getZoomRatio();
                        // Mirror of the step above, floored at min: ratio 1.2 with the same range
                        // gives 0.8, raised to 1.
                        float f2 = mCurrentZoomRatio2
                                - ((zoomInfo.getMaxZoomRatio() - zoomInfo.getMinZoomRatio()) / 10);
                        // The floor mirrors the cap above; when already at min, the click sends
                        // min again.
                        if (f2 < zoomInfo.getMinZoomRatio()) {
                            f2 = zoomInfo.getMinZoomRatio();
                        }

                        final Delegate delegateF = scanner.delegate;
                        CameraController cc2;
                        if (delegateF != null) {
                            cc2 = delegateF.resultHandler;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                            throw null;
                        }
                        // setZoomRatio works in the background, and the zoom observer later moves
                        // the bar to match the new ratio.
                        if (cc2 != null) {
                            cc2.setZoomRatio(f2);
                        }
                    }
                }
                Analytics.logEvent("ZoomSubtractionClicked");
                return;
            }
        }
    }
}
