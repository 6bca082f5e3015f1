/*
 * Both fields are public. The handler is created with the object and posts to the main thread;
 * sessionService stays null until ARouter's autowired injection fills it.
 */
package com.dalmelin.remote.config;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dalmelin.session.api.SessionService;

/**
 * What the remote-config start-up keeps: the main-thread handler its fetches are posted on and the
 * session service (injected by ARouter) that reports the app coming to the foreground.
 */
public final class RemoteConfigHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Autowired
    public SessionService sessionService;
}
