package app.ui.callbacks;

import callback.AdCallback;

import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;

/**
 * Holds an OtherBarcodeGeneratorActivity and an AdCallback together, and both are fixed at
 * construction.
 */
public final class ActivityCallbackPair {
    public final OtherBarcodeGeneratorActivity activity;
    public final AdCallback callback;


    public ActivityCallbackPair(OtherBarcodeGeneratorActivity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
