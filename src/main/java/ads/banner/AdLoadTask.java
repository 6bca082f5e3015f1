/*
 * Background task that asks its AdEngine to load an ad; loader, context and callback must be set
 * before execute runs.
 */
package ads.banner;

import adload.AdLoadCallback;

import android.content.Context;

import engine.AdEngine;

import tasks.BackgroundTask;

public final class AdLoadTask extends BackgroundTask {
    public AdLoadCallback callback;
    public Context context;
    public AdEngine loader;

    @Override
    public final void execute() {
        this.loader.loadAd(this.context, this.callback);
    }
}
