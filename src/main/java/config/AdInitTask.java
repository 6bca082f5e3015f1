/*
 * Defers one ad manager's initialisation behind a Runnable. The manager is picked by kind and
 * given the stored Context. The switch calls exactly one init per run.
 */
package config;

import android.content.Context;

import ads.banner.AdDefaults;
import ads.loader.AdLoaderDefaults;

import app.loader.LoaderDefaults;

import init.pipeline.InitManager;

/**
 * A manager init queued until the ad networks have started. kind 0 is app-open, 1 banner,
 * 2 interstitial, 3 native.
 */
public final class AdInitTask implements Runnable {
    public final Context context;
    public final int kind;

    public AdInitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                InitManager.getInstance().init(context);
                return;
            case 1:
                AdDefaults.defaultStore.init(context);
                return;
            case 2:
                LoaderDefaults.DEFAULT.init(context);
                return;
            // Any kind other than 0, 1 or 2 lands here, not only 3.
            default:
                AdLoaderDefaults.sharedRequest.init(context);
                return;
        }
    }
}
