/*
 * Adapts a Kotlin one-argument function so a single object can act as a LiveData Observer and as a
 * Play services OnSuccessListener. Every path passes the received value unchanged to callback and
 * ignores the Unit it returns. kind only picks between two switch branches, and both end in the
 * same call.
 */
package app.history;

import androidx.lifecycle.Observer;

import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.scan.Scanner;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallbackAdapter
        implements Observer, OnSuccessListener {

    public final int kind;
    public final Function1 callback;

    public ResultCallbackAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 function = this.callback;
        // A null callback throws here instead of the value being dropped.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Function1 function = callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            default: {
                int initialFlag = Scanner.initialFlag;
                Function1 function2 = callback;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(obj);
                break;
            }
        }
    }
}
