package app.ui.callbacks;

import kotlin.jvm.internal.Ref;

import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;

/**
 * Holds an OtherBarcodeGeneratorActivity and the reference to its content together, and both are fixed at
 * construction.
 */
public final class ActivityCallbackPair {
    public final OtherBarcodeGeneratorActivity activity;
    public final Ref.ObjectRef contentRef;


    public ActivityCallbackPair(OtherBarcodeGeneratorActivity activity, Ref.ObjectRef contentRef) {
        this.activity = activity;
        this.contentRef = contentRef;
    }
}
