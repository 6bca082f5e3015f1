package app.history;

import androidx.lifecycle.c0_2;

import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.scan.Scanner;

import h9.g_2;

import le.l_2;

import qd.f_2;

/**
 * Every path passes the received value to callback unchanged.
 */
public final class ResultCallbackAdapter
        implements c0_2, g_2 {

    public final int kind;
    public final l_2 callback;

    public ResultCallbackAdapter(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        l_2 function = this.callback;
        f_2.j(function, "$tmp0");
        function.f(obj);
    }

    @Override
    public final void f(Object obj) {
        // Both branches forward obj the same way; kind does not change the outcome.
        switch (kind) {
            case 0: {
                int defaultIndex = AbstractFragment.DEFAULT_INDEX;
                l_2 function = callback;
                f_2.j(function, "$tmp0");
                function.f(obj);
                break;
            }
            default: {
                int initialFlag = Scanner.initialFlag;
                l_2 function2 = callback;
                f_2.j(function2, "$tmp0");
                function2.f(obj);
                break;
            }
        }
    }
}
