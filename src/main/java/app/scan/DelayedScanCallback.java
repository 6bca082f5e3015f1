package app.scan;

import android.os.Handler;

import com.lorlavik.qrcode.scan.Scanner;

import androidx.camera.core.impl.utils.futures.FutureCallback;

// Callback della messa a fuoco: ripianifica hideFocusTask in base al tempo
// trascorso e, se il menu è visibile, anche autoFocusTask.
public final class DelayedScanCallback implements FutureCallback<Object> {
    /**
     * Must come from System.currentTimeMillis(), since the elapsed time is measured against that
     * clock.
     */
    public final long startTime;
    public final Scanner scanner;

    public DelayedScanCallback(long startTime, Scanner scanner) {
        this.startTime = startTime;
        this.scanner = scanner;
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onSuccess(Object result) {
        final long currentTime = System.currentTimeMillis();

        final long elapsedTime = currentTime - startTime;

        final Scanner scanner = this.scanner;
        final Handler handler = scanner.handler;
        final ScannerTask focusTask = scanner.hideFocusTask;

        // Annullo l'eventuale esecuzione già pianificata.
        handler.removeCallbacks(focusTask);

        // hideFocusTask runs no sooner than 550 ms after startTime and at least 175 ms from now.
        // Elapsed 100 gives a 450 ms delay; elapsed 500 gives 175 ms.
        if (elapsedTime > 375L) {
            // Oltre 375 ms dall'avvio: attendo ancora 175 ms.
            handler.postDelayed(focusTask, 175L);
        } else {
            // Altrimenti attendo fino a 550 ms dall'avvio.
            handler.postDelayed(focusTask, 550L - elapsedTime);
        }

        // Pianifico la messa a fuoco automatica successiva.
        if (scanner.isMenuVisible()) {
            final ScannerTask task = scanner.autoFocusTask;
            final long delay = scanner.autoFocusDelay;
            handler.postDelayed(task, delay);
        }
    }
}
