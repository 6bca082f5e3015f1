/*
 * Holds two separate pieces. One is a static single-thread executor shared by all callers; it runs
 * tasks in submission order, so one slow task delays every later one. The other is a per-instance
 * ML Kit scanner, built on the first scanBarcode call. The scanner reads primary only at that
 * moment, so primary must be set before the first call, and later changes have no effect.
 */
package app.barcode2;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's small background jobs one after another on a single thread.
 */
public final class BarcodeSessionManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void executeInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Executor the barcode scanner runs on; set before the first scan. */
    public Executor primary;

    private BarcodeScanner scanner;

    /** Scans one image with this session's scanner (made on first use, every barcode format). */
    public Task<List<Barcode>> scanBarcode(InputImage image) {
        if (scanner == null) {
            scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).setExecutor(primary).build());
        }
        return scanner.process(image);
    }
}
