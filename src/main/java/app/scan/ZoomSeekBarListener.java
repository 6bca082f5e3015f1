package app.scan;

import analytics.Analytics;

import android.widget.SeekBar;

import androidx.lifecycle.x_2;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;

import y.h2_2;

// Barra dello zoom: la posizione (0-100) viene convertita nell'intervallo di zoom.
public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    // Stato dello zoom da cui leggere minimo e massimo.
    public final x_2 zoomState;
    
    // Riferimento allo scanner per raggiungere il controller della fotocamera.
    public final Scanner scanner;

    public ZoomSeekBarListener(k0.d_2 zoomState, Scanner scanner) {
        this.zoomState = zoomState;
        this.scanner = scanner;
    }

    @Override
    public final void onProgressChanged(SeekBar progress, int n, boolean fromUser) {
        // Programmatic updates, such as those from ScannerStateHandler, arrive with fromUser false
        // and are ignored, so setting the bar does not feed back into the zoom.
        if (fromUser) {
            final x_2 zoomState = this.zoomState;
            if (zoomState != null) {
                h2_2 info = (h2_2) zoomState.d();
                if (info != null) {
                    // Linear map from n: with c() 1, a() 5 and n 50, 4 × 0.5 = 2, so realRatio is
                    // 3.
                    float f = (info.a() - info.c()) * (n / 100.0f);
                    float realRatio = info.c() + f;

                    final Delegate mDelegate = this.scanner.delegate;
                    k0.c_2 cc;
                    if (mDelegate != null) {
                        cc = mDelegate.resultHandler;
                    } else {
                        qd.f_2.F("mDelegate");
                        throw null;
                    }
                    if (cc != null) {
                        cc.c(realRatio);
                    }
                }
            }

            Analytics.logEvent("ZoomBarChangedFromUser");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Holds off ScannerStateHandler's bar updates while the thumb is being dragged.
        this.scanner.unusedFlag = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.scanner.unusedFlag = false;
    }
}
