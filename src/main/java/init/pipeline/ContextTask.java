/*
 * Init step that asks installer to load a rewarded ad with appContext and callback; the caller
 * sets these fields before run.
 */
package init.pipeline;

import android.content.Context;

import app.ad.info.AdLoadListener;
import app.ui.state.ResourceHolder;
import init.base.InitStep;

public final class ContextTask extends InitStep {
    public Context appContext;
    public ResourceHolder installer;
    public AdLoadListener callback;

    @Override
    public final void run() {
        installer.loadRewardedAd(appContext, callback);
    }
}
