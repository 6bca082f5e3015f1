/*
 * Maps the zoom bar's 0–100 progress in a straight line onto the camera's zoom range and applies
 * it through the controller in scanner.delegate.resultHandler. The start and end of a drag switch
 * scanner.unusedFlag on and off. ScannerStateHandler checks that flag so zoom updates do not move
 * the bar in the middle of a drag.
 */
package app.scan;

import analytics.Analytics;

import android.widget.SeekBar;

import androidx.camera.core.ZoomState;
import androidx.camera.view.CameraController;
import androidx.lifecycle.LiveData;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;

import kotlin.jvm.internal.Intrinsics;

// Barra dello zoom: la posizione (0-100) viene convertita nell'intervallo di zoom.
public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    // Stato dello zoom da cui leggere minimo e massimo.
    public final LiveData<ZoomState> zoomState;
    
    // Riferimento allo scanner per raggiungere il controller della fotocamera.
    public final Scanner scanner;

    public ZoomSeekBarListener(LiveData<ZoomState> zoomState, Scanner scanner) {
        this.zoomState = zoomState;
        this.scanner = scanner;
    }

    @Override
    public final void onProgressChanged(SeekBar progress, int n, boolean fromUser) {
        // Only changes made by the user are applied. When ScannerStateHandler sets the progress
        // from a zoom update, fromUser is false, so that zoom is not sent back to the camera.
        if (fromUser) {
            final LiveData<ZoomState> zoomState = this.zoomState;
            if (zoomState != null) {
                ZoomState info = zoomState.getValue();
                if (info != null) {
                    // Linear map from n: with min 1, max 5 and n 50, 4 × 0.5 = 2, so realRatio is
                    // 3.
                    float f = (info.getMaxZoomRatio() - info.getMinZoomRatio()) * (n / 100.0f);
                    // n 0 gives exactly min and n 100 gives exactly max, so no clamping is needed
                    // while the bar stays within 0–100.
                    float realRatio = info.getMinZoomRatio() + f;

                    final Delegate mDelegate = this.scanner.delegate;
                    CameraController cc;
                    if (mDelegate != null) {
                        cc = mDelegate.resultHandler;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                        throw null;
                    }
                    if (cc != null) {
                        cc.setZoomRatio(realRatio);
                    }
                }
            }

            // Logged for every change the user makes, even when there is no zoom state or
            // controller to apply it to.
            Analytics.logEvent("ZoomBarChangedFromUser");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stays set for the whole drag until onStopTrackingTouch clears it.
        this.scanner.unusedFlag = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.scanner.unusedFlag = false;
    }
}
