/*
 * Keeps the Application and a Handler bound to the main looper, so posted work runs on the UI
 * thread.
 */
package com.dalmelin.iab.strategy;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class ActiveIABStrategy {
    public final Application application;

    public final Handler handler;

    public ActiveIABStrategy(Application mApp) {
        this.application = mApp;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
