package app.scan;

import android.content.Context;
import android.util.Size;
import android.widget.Toast;

import com.lorlavik.qrcode.scan.Delegate;
import com.lorlavik.smart.qrcode.R;

import java.util.List;
import java.util.Objects;

/**
 * Callback for a finished barcode task. An empty or null result shows a toast instead of
 * delivering anything, and the delegate's scan callback, when set, is notified on both paths.
 */
public final class ScanResultCallback implements h9.e_2 {

    public final Context context;

    public final Delegate delegate;

    public final boolean resultFlag;

    public ScanResultCallback(Context context, Delegate delegate, boolean resultFlag) {
        this.context = context;
        this.delegate = delegate;
        this.resultFlag = resultFlag;
    }

    @Override
    public final void onComplete(h9.j_2 task) {
        Size size = Delegate.PREFERRED_SIZE;
        Context context = this.context;
        qd.f_2.j(context, "$context");
        Delegate delegate = this.delegate;
        qd.f_2.j(delegate, "this$0");
        qd.f_2.j(task, "complete");
        List list;
        // A failed task is only logged: no toast is shown and the scan callback is not notified.
        try {
            list = (List) task.h();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Objects.toString(list);
        ma.b_2 callback = delegate.scanCallback;
        // The toast is shown before the null check on the callback, so it appears even when no
        // scan callback is set.
        if (list == null || list.isEmpty()) {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.f1), 1).show();
            if (callback == null) {
                return;
            }
        } else {
            delegate.onBarcodesScanned(context, list, false, this.resultFlag);
            if (callback == null) {
                return;
            }
        }
        callback.e();
    }
}
