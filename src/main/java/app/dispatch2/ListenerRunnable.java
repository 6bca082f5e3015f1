package app.dispatch2;

import app.splash.SplashLoadListener;

/**
 * Posted when the consent step ends with no consent given or stored (kind 24): the splash goes on
 * to its ad step all the same.
 */
public final class ListenerRunnable implements Runnable {
    public final SplashLoadListener listener;
    public final int kind;

    public ListenerRunnable(SplashLoadListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        listener.activity.proceed(false);
    }
}
