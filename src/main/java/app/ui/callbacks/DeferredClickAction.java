/*
 * Debounced click handler whose kind picks the action on its target. Kind 0 casts the target to
 * the generator activity and requests QR creation. Any other kind casts it to History and starts a
 * sweep delete.
 */
package app.ui.callbacks;

import butterknife.Unbinder;

import debounce.DebouncedClickListener;

import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.lorlavik.qrcode.history.History;

public final class DeferredClickAction extends DebouncedClickListener {
    public final int kind;
    public final Unbinder unbinder;
    public final Object target;


    public DeferredClickAction(Unbinder unbinder, Object target, int kind) {
        this.kind = kind;
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public final void onClickAccepted() {
        int which = this.kind;
        Object obj = this.target;
        switch (which) {
            case 0:
                ((OtherBarcodeGeneratorActivity) obj).createQRCodeClicked();
                return;
            default:
                ((History) obj).deleteSweepClicked();
                return;
        }
    }
}
