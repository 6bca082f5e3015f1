/*
 * An ARouter IProvider, so callers get the implementation by lookup; listeners added through
 * registerListener receive the shown and hidden events.
 */
package com.dalmelin.session.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import lifecycle.ActivityLifecycleListener;

/**
 * Tracks whether any of the app's activities is started and tells its listeners when the app is
 * shown and hidden.
 */
public interface SessionService extends IProvider {

    void registerListener(ActivityLifecycleListener listener);
}
