/*
 * Turns camera LiveData updates into scanner UI changes, with the mode fixed at construction
 * deciding how invoke reads its argument. ScannerTask registers three instances, one each for the
 * preview stream state, the torch state and the zoom state. Stream updates are saved in
 * scanner.scanState and decide whether autoFocusTask is posted on scanner.handler. Torch updates
 * swap the flash icon. Zoom updates move the zoom bar unless scanner.unusedFlag is set, which
 * ZoomSeekBarListener keeps true while the user drags the bar. Every call returns Unit.INSTANCE
 * because Function1 must return a value.
 */
package app.scan;

import analytics.Analytics;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.smart.qrcode.R;


import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Osservatore degli stati della fotocamera: mode 0 stato dello stream,
// 1 stato della torcia, altrimenti stato dello zoom.
public final class ScannerStateHandler extends Lambda implements Function1 {
    public final int mode;
    public final Scanner scanner;

    public ScannerStateHandler(Scanner scanner, int mode) {
        // Arity 1 for the Kotlin Lambda base, so invoke takes exactly one argument: the value
        // emitted by the observed LiveData.
        super(1);
        this.mode = mode;
        this.scanner = scanner;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch depends on mode matching the LiveData this instance observes,
        // and a mismatched mode would throw ClassCastException.
        int caseId = mode;
        final Scanner scanner = this.scanner;
        final Unit unit = Unit.INSTANCE;
        switch (caseId) {
            case 0: {
                final PreviewView.StreamState it = (PreviewView.StreamState) obj;
                Intrinsics.checkNotNull(it);
                scanner.scanState = it;
                final PreviewView.StreamState streaming = PreviewView.StreamState.STREAMING;
                final Handler handler = scanner.handler;
                final ScannerTask ask = scanner.autoFocusTask;
                // Removing the task first keeps at most one autofocus run pending. Any state
                // change cancels it, and only STREAMING schedules it again.
                handler.removeCallbacks(ask);
                // La messa a fuoco automatica si pianifica solo durante lo streaming.
                if (it == streaming) {
                    handler.postDelayed(ask, scanner.autoFocusDelay);
                }
                return unit;
            }
            case 1: {
                final Integer it2 = (Integer) obj;
                // Torch state 1 logs the switch-on event and sets R.drawable.ev, and 0 sets
                // R.drawable.eu. A null or any other value leaves the icon unchanged.
                if (it2 != null && it2.intValue() == 1) {
                    Analytics.logEvent("ScanFlashLightOn");
                    final ImageView mFlash = scanner.mFlash;
                    if (mFlash != null) {
                        mFlash.setImageDrawable(scanner.loadDrawable(R.drawable.ev));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFlash");
                        throw null;
                    }
                    return unit;
                }
                if (it2 != null && it2.intValue() == 0) {
                    final ImageView mFlash2 = scanner.mFlash;
                    if (mFlash2 != null) {
                        mFlash2.setImageDrawable(scanner.loadDrawable(R.drawable.eu));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFlash");
                        throw null;
                    }
                }
                return unit;
            }
            default: {
                final ZoomState info = (ZoomState) obj;
                info.getZoomRatio();
                // La barra non si aggiorna mentre l'utente la trascina.
                if (!scanner.unusedFlag) {
                    final ProgressBar mZoomSeekbar = scanner.mZoomSeekbar;
                    if (mZoomSeekbar != null) {
                        // Maps the current position in the range to 0–100: ratio 2, min 1, max 5
                        // gives 25. When max equals min the divisor is zero; a NaN result casts to
                        // 0.
                        mZoomSeekbar.setProgress((int)((info.getZoomRatio() - info.getMinZoomRatio()) / (info.getMaxZoomRatio() - info.getMinZoomRatio()) * 100));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mZoomSeekbar");
                        throw null;
                    }
                }
                return unit;
            }
        }
    }
}
