package app.scan;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

// Gestore del tocco sull'anteprima: un tocco breve con un solo dito
// mette a fuoco nel punto toccato, tenuto entro i bordi del riquadro di scansione.
public final class ScannerTouchListener implements View.OnTouchListener {

    // Scanner su cui avviare la messa a fuoco.
    public final Scanner scanner;

    public ScannerTouchListener(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        boolean isUp;
        final Scanner scanner = this.scanner;
        Intrinsics.checkNotNullParameter(scanner, "this$0");

        // Only a single-finger ACTION_UP (action 1) that ends before the long-press timeout
        // focuses; every other event returns false and is left to the view.
        boolean singlePointer = event.getPointerCount() == 1;
        isUp = event.getAction() == 1;
        boolean shortPress = event.getEventTime() - event.getDownTime() < ((long) ViewConfiguration.getLongPressTimeout());
        if (singlePointer && isUp && shortPress) {
            // Margine pari a metà della dimensione R.dimen.jx.
            final int padding = scanner.getResources().getDimensionPixelSize(R.dimen.jx) / 2;
            // Parto dal punto toccato.
            float pressX = event.getX();
            float pressY = event.getY();

            // Tengo la coordinata X entro i bordi del riquadro, meno il margine.
            if (event.getX() <= scanner.getScanningView().getRectLeft() + padding) {
                pressX = scanner.getScanningView().getRectLeft() + padding;
            } else {
                if (event.getX() >= scanner.getScanningView().getRectRight() - padding) {
                    pressX = scanner.getScanningView().getRectRight() - padding;
                }
            }

            // Tengo la coordinata Y entro i bordi del riquadro, meno il margine.
            if (event.getY() <= scanner.getScanningView().getRectTop() + padding) {
                pressY = scanner.getScanningView().getRectTop() + padding;
            } else {
                if (event.getY() >= scanner.getScanningView().getRectBottom() - padding) {
                    pressY = scanner.getScanningView().getRectBottom() - padding;
                }
            }

            // Metto a fuoco nel punto calcolato.
            scanner.focusAt(pressX, pressY, true);

            return true;
        }
        return false;
    }
}
