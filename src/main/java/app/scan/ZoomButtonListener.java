package app.scan;

import analytics.Analytics;

import android.view.View;

import androidx.lifecycle.x_2;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.qrcode.scan.Scanner;

import y.h2_2;

// Pulsanti di zoom: mode 0 aumenta, altrimenti diminuisce di un decimo dell'intervallo.
public final class ZoomButtonListener implements View.OnClickListener {
    /**
     * 0 zooms in; any other value zooms out.
     */
    public final int mode;

    // Stato dello zoom da cui calcolare il livello successivo.
    public final x_2 zoomState;
    
    // Riferimento allo scanner per raggiungere il controller della fotocamera.
    public final Scanner scanner;

    public ZoomButtonListener(k0.d_2 zoomState, Scanner scanner, int mode) {
        this.mode = mode;
        this.zoomState = zoomState;
        this.scanner = scanner;
    }

    @Override
    public final void onClick(View view) {
        int zoomId = mode;
        x_2 s = zoomState;
        final Scanner scanner = this.scanner;

        switch (zoomId) {
            case 0: {
                int unused = Scanner.initialFlag;
                qd.f_2.j(scanner, "this$0");
                if (s != null) {
                    // A null state or null value skips the zoom change, but the click is still
                    // logged.
                    h2_2 inputTuple = (h2_2) s.d();
                    if (inputTuple != null) {

                        float mCurrentZoomRatio = inputTuple.b();
                        // The step is one tenth of a() - c(), capped at a(). Example: c() 1, a()
                        // 5, b() 4.8 gives 4.8 + 0.4 = 5.2, capped to 5.
                        float f = mCurrentZoomRatio
                                + ((inputTuple.a() - inputTuple.c()) / 10);
                        if (f > inputTuple.a()) {
                            f = inputTuple.a();
                        }

                        final Delegate mDelegate = scanner.delegate;
                        k0.c_2 cc;
                        if (mDelegate != null) {
                            cc = mDelegate.resultHandler;
                        } else {
                            qd.f_2.F("mDelegate");
                            throw null;
                        }
                        // With no controller in the delegate the value is computed but not
                        // applied.
                        if (cc != null) {
                            cc.c(f);
                        }
                    }
                }
                Analytics.logEvent("ZoomAdditionClicked");
                return;
            }
            default: {
                int unused = Scanner.initialFlag;
                qd.f_2.j(scanner, "this$0");
                if (s != null) {
                    h2_2 zoomInfo = (h2_2) s.d();
                    if (zoomInfo != null) {

                        float mCurrentZoomRatio2 = zoomInfo.b();
                        // Mirror of the step above, floored at c(): b() 1.2 with the same range
                        // gives 0.8, raised to 1.
                        float f2 = mCurrentZoomRatio2
                                - ((zoomInfo.a() - zoomInfo.c()) / 10);
                        if (f2 < zoomInfo.c()) {
                            f2 = zoomInfo.c();
                        }

                        final Delegate delegateF = scanner.delegate;
                        k0.c_2 cc2;
                        if (delegateF != null) {
                            cc2 = delegateF.resultHandler;
                        } else {
                            qd.f_2.F("mDelegate");
                            throw null;
                        }
                        if (cc2 != null) {
                            cc2.c(f2);
                        }
                    }
                }
                Analytics.logEvent("ZoomSubtractionClicked");
                return;
            }
        }
    }
}
