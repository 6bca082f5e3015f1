/*
 * Holds the Application, the session and billing services, and a main-thread Handler.
 */
package com.dalmelin.iab.strategy;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dalmelin.iab.api.IABService;
import com.dalmelin.session.api.SessionService;

import com.alibaba.android.arouter.launcher.ARouter;

public final class IABStrategy {
    public final Application application;

    public SessionService sessionService;

    public IABService iabService;

    public final Handler handler;

    public IABStrategy(Application application) {
        this.application = application;
        // Fills sessionService and iabService from ARouter during construction, before the Handler
        // is created, so both are set once the constructor returns.
        ARouter.getInstance().inject(this);
        this.handler = new Handler(Looper.getMainLooper());
    }
}
