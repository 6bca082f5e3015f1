/*
 * Holds a failure code and a listener, and when run passes that code to the listener's onAdFailed,
 * so the callback can be queued and delivered later.
 */
package app.dispatch;

import app.ad.info.AdLoadListener;

/**
 * Hands a load failure code to a listener from a posted message (kind 2).
 */
public final class ListenerDispatch implements Runnable {
    public final int code;
    public final AdLoadListener listener;

    public ListenerDispatch(int code, int kind, AdLoadListener listener) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onAdFailed(code);
    }
}
