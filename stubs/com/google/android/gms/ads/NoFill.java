// Part of the Google Mobile Ads stand-in: there is no ad server here, so every request is
// answered, on the main thread as the SDK does, with the SDK's "no fill" load error.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    public static final String TAG = "Ads";

    private NoFill() {
    }

    /** Logs the request and posts the no-fill answer to the main thread. */
    public static void answer(String format, String adUnitId, final Answer answer) {
        Log.i(TAG, format + " request for ad unit " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.onFailed(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public interface Answer {
        void onFailed(LoadAdError error);
    }
}
