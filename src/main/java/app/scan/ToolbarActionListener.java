package app.scan;

import com.lorlavik.qrcode.scan.Scanner;

import debounce.DebouncedClickListener;

// Gestore dei clic su titolo, flash e scelta immagine.
public final class ToolbarActionListener extends DebouncedClickListener {

    // Azione da eseguire: 0 titolo, 1 flash, altrimenti scelta immagine.
    public final int action;

    // Scanner su cui invocare l'azione.
    public final Scanner scanner;

    public ToolbarActionListener(Scanner scanner, int action) {
        this.action = action;
        this.scanner = scanner;
    }

    @Override
    public final void onClickAccepted() {
        if (action == 0) {
            final Scanner s = scanner;
            s.onTitleClicked();
            return;
        }
        if (action == 1) {
            final Scanner s2 = scanner;
            s2.flashClicked();
            return;
        }
        // Any action other than 0 or 1, negatives included, opens the image picker.
        Scanner s3 = scanner;
        s3.imagePickClicked();
    }
}
