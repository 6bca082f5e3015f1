/*
 * Routed AdService that fronts four InitManager instances: InitManager.getInstance(),
 * AdDefaults.defaultStore, AdLoaderDefaults.sharedRequest and LoaderDefaults.DEFAULT. Shared flags
 * and queues live in AdConfigHolder. Much depends on AdConfigHolder.ready: while it is false,
 * manager setup is queued as AdInitTask entries, load callbacks are held, and getLoadedAd and
 * getInterstitialAd return null. The update methods register config maps on the matching manager,
 * the ResourceHolder getters wrap a manager with an id, and setAdsEnabled flips every manager and
 * drops their cached entries when disabling.
 */
package com.dalmelin.ad.manager;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.qrcode.home.HomeActivity;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.ad.strategy.SplashAdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.ui.state.ResourceHolder;

import app.ads3.AdDismissListener;

import tasks.StartAdTask;

import adconfig.AdConfigHolder;
import config.AdInitTask;

import ads.banner.AdDefaults;
import ads.banner.BannerAdLoader;

import app.loader.LoaderDefaults;
import app.loader.ResourceLoader;

import trigger.InitTrigger;

import interstitial.LoadedAd;

import ads.loader.AdLoader;
import ads.loader.AdLoaderDefaults;

import app.ad.info.AdCacheEntry;

import init.pipeline.InitManager;
import init.pipeline.InitTask;

import background.CallbackRegistry;

@Route(path = "/ad/manager", name = "AdService")
public class AdServiceImpl implements AdService {
    /**
     * Does nothing; SDK setup goes through initSdk.
     */
    @Override
    public final void init(Context context) {

    }

    @Override
    public final void updateAdConfig(HashMap configMap) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        // App-open entries go to the shared InitManager. updateAdUnits, updatePlacements and
        // updateRemoteFlags feed the other three managers.
        InitManager.getInstance().registerModules(configMap);
    }

    @Override
    public final void preloadAds() {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        // Calls reset on each of the four managers.
        AdDefaults.defaultStore.reset();
        AdLoaderDefaults.sharedRequest.reset();
        LoaderDefaults.DEFAULT.reset();
        InitManager.getInstance().reset();
    }

    @Override
    public final void initSdk(Application application) {
        // prepare runs first so ready reflects it. For each manager, a not-ready state queues an
        // AdInitTask built on the application context instead of initialising now; once ready, the
        // manager is initialised at once with that context.
        AdConfigHolder.prepare(application);
        if (!AdConfigHolder.ready) {
            AdConfigHolder.pendingTasks.add(
                    new AdInitTask(application.getApplicationContext(), 2));

        } else {
            LoaderDefaults.DEFAULT.init(application.getApplicationContext());
        }
        if (!AdConfigHolder.ready) {
            AdConfigHolder.pendingTasks.add(
                    new AdInitTask(application.getApplicationContext(), 3));

        } else {
            AdLoaderDefaults.sharedRequest.init(application.getApplicationContext());
        }
        if (!AdConfigHolder.ready) {
            AdConfigHolder.pendingTasks.add(
                    new AdInitTask(application.getApplicationContext(), 1));

        } else {
            AdDefaults.defaultStore.init(application.getApplicationContext());
        }
        if (!AdConfigHolder.ready) {
            AdConfigHolder.pendingTasks.add(
                    new AdInitTask(application.getApplicationContext(), 0));

        } else {
            InitManager.getInstance().init(application.getApplicationContext());
        }


    }

    @Override
    public final void setAdLoadCallback(SplashAdCallback callback) {
        // Once ready, the callback fires immediately through onAdDismissed; before that, it is
        // held in AdConfigHolder.callbacks.
        if (AdConfigHolder.ready) {
            callback.onAdDismissed();
        } else {
            AdConfigHolder.callbacks.add(callback);
        }
    }

    @Override
    public final boolean removeAdListener(AdDismissListener callback) {
        // Returns false for a listener that was never queued, such as one registered after ready
        // and so called back at once.
        return AdConfigHolder.callbacks.remove(callback);
    }

    @Override
    public final ResourceHolder getAppOpenAd() {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        InitManager manager = AdLoaderDefaults.sharedRequest;
        return new ResourceHolder(manager, "InfoNative", 17);
    }

    @Override
    public final void setAdsEnabled(boolean enabled) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        InitManager bannerManager = AdDefaults.defaultStore;
        // Only a change in the flag acts. Turning ads off clears the cached list of every module
        // of this manager, and the same pattern repeats for the other three managers; turning them
        // on only sets the flag.
        if (bannerManager.enabled != enabled) {
            bannerManager.enabled = enabled;
            if (!enabled) {
                HashMap modules = bannerManager.modules;
                for (String key : (Set<String>) modules.keySet()) {
                    ((BannerAdLoader) modules.get(key)).cachedAds.clear();
                }
            }
        }
        InitManager requestManager = AdLoaderDefaults.sharedRequest;
        if (requestManager.enabled != enabled) {
            requestManager.enabled = enabled;
            if (!enabled) {
                HashMap modules = requestManager.modules;
                for (String key : (Set<String>) modules.keySet()) {
                    ((AdLoader) modules.get(key)).loadedAds.clear();
                }
            }
        }
        InitManager loaderManager = LoaderDefaults.DEFAULT;
        if (loaderManager.enabled != enabled) {
            loaderManager.enabled = enabled;
            if (!enabled) {
                HashMap modules = loaderManager.modules;
                for (String key : (Set<String>) modules.keySet()) {
                    ((ResourceLoader) modules.get(key)).failedLoads.clear();
                }
            }
        }
        InitManager manager = InitManager.getInstance();
        if (manager.enabled != enabled) {
            manager.enabled = enabled;
            if (!enabled) {
                HashMap modules = manager.modules;
                for (String key : (Set<String>) modules.keySet()) {
                    InitTask task = (InitTask) modules.get(key);
                    // Only this manager's loop checks for null modules.
                    if (task != null) {
                        ArrayList callbacks = task.callbacks;
                        callbacks.clear();
                    }
                }
            }
        }
    }


    @Override
    public final void initNetworks(Application application, ArrayList networks) {
        boolean postFront = AdConfigHolder.postFront;
        // starting blocks a second start while one is under way. postFront chooses between posting
        // a StartAdTask at the front of the CallbackRegistry handler's queue and calling
        // startNetworks directly on the calling thread.
        if (!AdConfigHolder.starting && !AdConfigHolder.ready) {
            AdConfigHolder.starting = true;
            if (postFront) {
                StartAdTask task = new StartAdTask(2, application, networks, true);
                CallbackRegistry.getInstance().getHandler().postAtFrontOfQueue(task);
            } else {
                AdConfigHolder.startNetworks(application, networks, true);
            }
        }

    }

    @Override
    public final ResourceHolder getCachedAppOpenAd() {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        InitManager manager = AdDefaults.defaultStore;
        return new ResourceHolder(manager, "ScannerBanner", 16);
    }

    @Override
    public final void updateAdUnits(HashMap map) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        AdDefaults.defaultStore.registerModules(map);
    }

    @Override
    public final void updatePlacements(HashMap map) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        LoaderDefaults.DEFAULT.registerModules(map);
    }

    @Override
    public final ResourceHolder loadAppOpenAd(String s) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        // The caller's id is passed to the holder unchanged, unlike the fixed ids of the other two
        // getters.
        InitManager manager = InitManager.getInstance();
        return new ResourceHolder(manager, s, 15);
    }

    @Override
    public final void updateRemoteFlags(HashMap remoteFlags) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        AdLoaderDefaults.sharedRequest.registerModules(remoteFlags);
    }

    @Override
    public final AdCacheEntry getLoadedAd(ContextWrapper context, String id) {
        // Returns null unless the SDK is ready, the manager is enabled, the id maps to an InitTask
        // and that task's queue holds an unexpired entry.
        AdCacheEntry ad = null;
        if (AdConfigHolder.ready) {
            InitManager manager = InitManager.getInstance();
            Context ctx = context.getApplicationContext();
            if (!manager.enabled) {
                return ad;
            }
            InitTask task = (InitTask) manager.modules.get(id);
            if (task == null) {
                return ad;
            }
            ArrayList<AdCacheEntry> queue = task.callbacks;
            if (queue.isEmpty()) {
                return ad;
            }
            // Each entry is removed as it is examined, expired or not, and the scan stops at the
            // first unexpired one. Example: a queue of expired, live, live is left holding one
            // live entry and returns the middle one.
            Iterator<AdCacheEntry> iterator = queue.iterator();
            while (iterator.hasNext()) {
                AdCacheEntry candidate = iterator.next();
                boolean expired = candidate.isExpired();
                iterator.remove();
                if (!expired) {
                    ad = candidate;
                    break;
                }
            }
            // flushPending runs whenever a task with a non-empty queue was found, even if every
            // entry had expired and null is returned.
            task.flushPending(ctx);
        }
        return ad;
    }

    @Override
    public final void trackEvent(Context context, String id) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        // Runs an InitTrigger for the id on the caller's thread, using the application context.
        Context appContext = context.getApplicationContext();
        InitManager manager = LoaderDefaults.DEFAULT;
        InitTrigger task = new InitTrigger(manager, id);
        task.run(appContext);

    }


    @Override
    public final LoadedAd getInterstitialAd(
            HomeActivity context,
            String id
    ) {
        // Reading the field makes sure the config holder class is initialized.
        ArrayList pendingTasks = AdConfigHolder.pendingTasks;
        ArrayList<LoadedAd> result = null;
        if (AdConfigHolder.ready) {
            InitManager manager = LoaderDefaults.DEFAULT;
            Context ctx = context.getApplicationContext();
            // An unknown id or a disabled manager gives an empty list and so a null return.
            if (manager.modules.get(id) == null || !manager.enabled) {
                result = new ArrayList<>();
            } else {

                ResourceLoader module = (ResourceLoader) manager.modules.get(id);
                result = new ArrayList<>();
                ArrayList<LoadedAd> source = module.failedLoads;
                if (!source.isEmpty()) {
                    Iterator<LoadedAd> iterator = source.iterator();
                    // Every inspected item is removed, and the loop stops after the first one that
                    // has an ad and is at most 3600000 ms old, boundary included. Example: items
                    // loaded 2 h, 10 min and 5 min ago give a dropped first item, a returned
                    // second item and an untouched third.
                    int counter = 0;
                    while (iterator.hasNext()) {
                        LoadedAd item = iterator.next();
                        boolean isValid = true;
                        if (item.ad == null) {
                            isValid = false;
                        }
                        if (isValid) {
                            long timeElapsed = System.currentTimeMillis() - item.loadedAt;
                            long maxAllowedAge = 3600000;
                            isValid = timeElapsed <= maxAllowedAge;
                        }
                        if (isValid) {
                            result.add(item);
                            counter++;
                        }
                        iterator.remove();
                        if (counter >= 1) {
                            break;
                        }
                    }
                    // clearExpired runs after any non-empty scan, including one that found nothing
                    // valid.
                    module.clearExpired(ctx);
                }
            }
        }
        // The list holds at most one element, so this returns that element or null.
        if (result != null && result.size() > 0
        ) {
            if (result.get(0) != null) {
                return result.get(0);
            } else {
                return null;
            }
        } else {
            return null;
        }

    }
}
