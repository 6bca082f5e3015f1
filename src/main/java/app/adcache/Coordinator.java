/*
 * Plays one of two roles, depending on the constructor. Built with an int, it holds a main-looper
 * Handler in primary for CallbackRelay type 0, which clears secondary on each result. Built with
 * two objects, it acts as a one-shot LiveData observer: primary must be the LiveData and secondary
 * an AutoCleanRunnable whose target is a SettingHelper. On the first barcode list it receives, it
 * deletes old unmarked entries through that helper's database service.
 */
package app.adcache;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.AutoCleanRunnable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import barcodeinfo.BarcodeInfo;

import com.lorlavik.qrcode.base.setting.SettingHelper;

import java.util.ArrayList;
import java.util.List;

public final class Coordinator implements Observer {

    public static volatile Coordinator instance;
    public final Object primary;
    public Object secondary;

    public Coordinator(int kind) {
        // primary is a main-looper Handler, as CallbackRelay type 0 expects.
        primary = new Handler(Looper.getMainLooper());
    }

    public Coordinator(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onChanged(Object data) {
        List<BarcodeInfo> barcodeList = (List<BarcodeInfo>) data;
        long currentTime = System.currentTimeMillis();
        List<BarcodeInfo> expiredBarcodes = new ArrayList<>();
        for (BarcodeInfo barcode : barcodeList) {
            // older than 30 days and not marked as favorite
            if (currentTime - barcode.timestamp > 2592000000L && !barcode.marked) {
                expiredBarcodes.add(barcode);
            }
        }
        ((LiveData) this.primary).removeObserver(this);
        expiredBarcodes.size();
        // An empty result skips the database call entirely.
        if (!expiredBarcodes.isEmpty()) {
            SettingHelper helper = (SettingHelper) ((AutoCleanRunnable) this.secondary).target;
            helper.dbService.deleteBarcodes(helper.application, expiredBarcodes);
        }
    }

}
