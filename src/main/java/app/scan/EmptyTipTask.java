package app.scan;

import android.os.Handler;
import android.view.View;

import com.lorlavik.qrcode.scan.Scanner;

import decode.DecodeCallback;

import kotlin.jvm.internal.Intrinsics;

// Mostra il suggerimento di codice vuoto quando la decodifica non
// restituisce risultati.
public final class EmptyTipTask extends DecodeCallback {

    // Riferimento allo scanner che contiene il suggerimento e il task da pianificare.
    public final Scanner scanner;

    // Vista associata a questo callback.
    public final View emptyTip;

    public EmptyTipTask(Scanner scanner, View emptyTip) {
        this.scanner = scanner;
        this.emptyTip = emptyTip;
    }

    /**
     * While the tip is visible, repeated no-result calls keep moving retryTask to one second after
     * the latest call.
     */
    @Override
    public final void onNoResult() {
        final Scanner scanner = this.scanner;
        View tip = scanner.mQRCodeEmptyTip;
        if (tip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQRCodeEmptyTip");
            throw null;
        }
        int visibility = tip.getVisibility();
        final ScannerTask retryTask = scanner.retryTask;
        final Handler handler = scanner.handler;
        if (visibility != 0) {
            // Rendo visibile il suggerimento.
            View st = scanner.mQRCodeEmptyTip;
            if (st != null) {
                st.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mQRCodeEmptyTip");
                throw null;
            }
        } else {
            // Già visibile: annullo il task pianificato per ripianificarlo.
            handler.removeCallbacks(retryTask);
        }

        // Pianifico il task dopo un secondo.
        handler.postDelayed(retryTask, 1000L);
    }
}
