/*
 * Calls loadAppOpenAd on its ResourceHolder with the stored context and listener when executed;
 * all three fields must be set before execute runs.
 */
package ads.loader;

import android.content.Context;

import app.ads4.AdListener2;
import app.ui.state.ResourceHolder;

import task.TaskBase;

public final class AdLoadTask extends TaskBase {
    public AdListener2 listener;
    public ResourceHolder adManager;
    public Context context;

    @Override
    public final void execute() {
        Context ctx = this.context;
        AdListener2 cb = this.listener;
        ResourceHolder manager = this.adManager;
        manager.loadAppOpenAd(ctx, cb);
    }
}
