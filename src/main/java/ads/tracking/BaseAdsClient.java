/*
 * Abstract base that passes its context, looper, int and two callback objects unchanged to the f_2
 * superclass constructor.
 */
package ads.tracking;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.b_2;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.f_2;

public abstract class BaseAdsClient extends f_2 {
    public BaseAdsClient(Context context, Looper looper, int i, b_2 callbacks, c_2 listener) {
        super(context, looper, i, callbacks, listener);
    }
}
