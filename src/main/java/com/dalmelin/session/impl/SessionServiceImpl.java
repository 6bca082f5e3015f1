/*
 * ARouter calls init with a context, which registers this object for the application's activity
 * lifecycle callbacks. From then on only start and stop events change its state. The counter turns
 * each step from 0 to 1 into onActivityShown, and each step from 1 to 0 into onActivityHidden,
 * passing the activity that caused it.
 */
package com.dalmelin.session.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalmelin.session.api.SessionService;

import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.ActivityLifecycleListener;

/**
 * Counts the started activities: the first start shows the app, the last stop hides it.
 */
@Route(path = "/session/service", name = "SessionService")
public class SessionServiceImpl implements SessionService, Application.ActivityLifecycleCallbacks {

    /**
     * The copy-on-write list lets a listener be added while others are being notified, without
     * breaking the loop.
     */
    public final CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Changed only in the lifecycle callbacks, which run on the main thread.
     */
    public int startedCount;

    @Override
    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void registerListener(ActivityLifecycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value: going from 0 to 1 fires shown once, while a
        // second started activity (1 to 2) fires nothing.
        if (startedCount++ == 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityShown(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement tests the new value: only the stop that leaves no started activity (1
        // to 0) fires hidden.
        if (--startedCount == 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityHidden(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
