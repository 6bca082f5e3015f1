/*
 * Clears the scanner's camera-start flag when the watched view leaves its window; attaching does
 * nothing. Its kind field is only stored.
 */
package attach;

import android.view.View;

import com.lorlavik.qrcode.scan.Scanner;

/**
 * Watches the scan tab's preview view. Once the view is gone with the tab's view, the camera may be
 * started again for the next view.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final Scanner scanner;
    public final int kind;

    public ViewAttachListener(Scanner scanner, int kind) {
        this.scanner = scanner;
        this.kind = kind;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        scanner.cameraStartRequested = false;
    }
}
