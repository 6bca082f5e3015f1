package app.scan;

import android.content.Context;
import android.widget.Toast;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.smart.qrcode.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

import decode.DecodeCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for a finished barcode task. An empty or null result shows a toast instead of
 * delivering anything, and the delegate's scan callback, when set, is notified on every path.
 */
public final class ScanResultCallback implements OnCompleteListener<List<Barcode>> {

    public final Context context;

    public final Delegate delegate;

    public final boolean resultFlag;

    public ScanResultCallback(Context context, Delegate delegate, boolean resultFlag) {
        this.context = context;
        this.delegate = delegate;
        this.resultFlag = resultFlag;
    }

    @Override
    public final void onComplete(Task<List<Barcode>> task) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Delegate delegate = this.delegate;
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(task, "complete");
        List list;
        // A failed task is logged and shows no toast; the scan callback is told the scan is over.
        try {
            list = (List) task.getResult();
        } catch (Exception e) {
            e.printStackTrace();
            if (delegate.scanCallback != null) {
                delegate.scanCallback.onComplete();
            }
            return;
        }
        DecodeCallback callback = delegate.scanCallback;
        // The toast is shown before the null check on the callback, so it appears even when no
        // scan callback is set.
        if (list == null || list.isEmpty()) {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.f1), Toast.LENGTH_LONG).show();
            if (callback == null) {
                return;
            }
        } else {
            delegate.onBarcodesScanned(context, list, false, this.resultFlag);
            if (callback == null) {
                return;
            }
        }
        callback.onComplete();
    }
}
