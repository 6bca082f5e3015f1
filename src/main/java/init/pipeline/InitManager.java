/*
 * Keeps named modules in one map and runs the same operations over them, with the module type
 * chosen by mode: 0 holds InitTask, 1 BannerAdLoader, 2 ResourceLoader and any other value
 * AdLoader. registerModules builds the modules from per-name configs. init refreshes each module
 * when the network flag is set and the manager is enabled, and reset clears each module's held
 * items. collectPending draws ready ads for one placement from AdLoader modules. getInstance gives
 * a shared mode-0 manager, while the other constructors create separate ones.
 */
package init.pipeline;

import android.content.Context;

import ads.banner.AdConfig;
import ads.banner.BannerAdLoader;
import ads.loader.AdLoader;
import ads.loader.AdLoaderDefaults;
import ads.loader.AdRequestConfig;
import app.ads2.CachedAd;
import app.loader.ProviderList;
import app.loader.ResourceLoader;
import init.base.ModuleManager;
import selector.ModeSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class InitManager extends ModuleManager {
 /**
  * volatile lets the double-checked lock in getInstance publish a fully built manager to other
  * threads.
  */
 public static volatile InitManager instance;
 /**
  * Every cast in this class assumes the values match the mode; a module of another type here
  * causes a ClassCastException.
  */
 public final HashMap modules;
 public int mode;
 /**
  * Every constructor sets this true. When it is false, init calls reset instead of refreshing, and
  * collectPending returns an empty list.
  */
 public boolean enabled;

 public InitManager() {
        // The no-argument constructor picks mode 1, so it manages BannerAdLoader modules.
        this(1);
    }

 public static InitManager getInstance() {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    // The shared instance runs in mode 0, managing InitTask modules.
                    instance = new InitManager(0);
                }
            }
        }
        return instance;
    }

 public final void init(Context ctx) {
        // Each branch applies the same gates: with no network nothing changes, and a disabled
        // manager is reset. Otherwise every module gets its mode's refresh call with ctx.
        switch (mode) {
            case 0:
                if (!isNetworkAvailable) {
                    return;
                }
                if (!enabled) {
                    reset();
                    return;
                }
                Iterator iter1 = modules.keySet().iterator();
                while (iter1.hasNext()) {
                    Object name = iter1.next();
                    InitTask task = (InitTask) modules.get(name);
                    if (task != null) {
                        // Each InitTask drops expired callbacks and may post its dispatch to the
                        // main thread.
                        task.flushPending(ctx);
                    }
                }
                return;
            case 1:
                if (!isNetworkAvailable) {
                    return;
                }
                if (!enabled) {
                    reset();
                    return;
                }
                Iterator iter2 = modules.keySet().iterator();
                while (iter2.hasNext()) {
                    Object name = iter2.next();
                    ((BannerAdLoader) modules.get(name)).refreshCache(ctx);
                }
                return;
            case 2:
                if (!isNetworkAvailable) {
                    return;
                }
                if (!enabled) {
                    reset();
                    return;
                }
                Iterator iter3 = modules.keySet().iterator();
                while (iter3.hasNext()) {
                    Object name = iter3.next();
                    ((ResourceLoader) modules.get(name)).clearExpired(ctx);
                }
                return;
            default:
                if (!isNetworkAvailable) {
                    return;
                }
                if (!enabled) {
                    reset();
                    return;
                }
                Iterator iter4 = modules.keySet().iterator();
                while (iter4.hasNext()) {
                    Object name = iter4.next();
                    ((AdLoader) modules.get(name)).flushLoadedAds(ctx);
                }
                return;
        }
    }

 public final void reset() {
        // Clears one collection per module and keeps the modules themselves: InitTask callbacks,
        // banner cached ads, resource failed loads or AdLoader loaded ads.
        switch (mode) {
            case 0:
                Iterator iter0 = modules.keySet().iterator();
                while (iter0.hasNext()) {
                    Object name = iter0.next();
                    InitTask task = (InitTask) modules.get(name);
                    if (task != null) {
                        task.callbacks.clear();
                    }
                }
                return;
            case 1:
                Iterator iter1 = modules.keySet().iterator();
                while (iter1.hasNext()) {
                    Object name = iter1.next();
                    ((BannerAdLoader) modules.get(name)).cachedAds.clear();
                }
                return;
            case 2:
                Iterator iter2 = modules.keySet().iterator();
                while (iter2.hasNext()) {
                    Object name = iter2.next();
                    ((ResourceLoader) modules.get(name)).failedLoads.clear();
                }
                return;
            default:
                Iterator iter3 = modules.keySet().iterator();
                while (iter3.hasNext()) {
                    Object name = iter3.next();
                    ((AdLoader) modules.get(name)).loadedAds.clear();
                }
                return;
        }
    }

 /**
  * Fills up to maxCount items for one placement in three passes: the primary ids through the
  * shared request, then this loader's own loadedAds, then the fallback ids. Each pass stops once
  * the count is reached. Example: with maxCount 3, primaries return 1 and loadedAds holds
  * [expired, a, b]; expired is dropped, a and b are added, and the fallback ids are never asked.
  */
 public final ArrayList collectPending(String placement, Context ctx, boolean consume, int maxCount) {
        // An unknown placement or a disabled manager yields a new empty list; the cast below needs
        // AdLoader modules.
        if (modules.get(placement) == null || !enabled) {
            return new ArrayList();
        }
        AdLoader loader = (AdLoader) modules.get(placement);
        ArrayList result = new ArrayList();
        AdRequestConfig config = loader.config;
        if (config == null) {
            return result;
        }
        ArrayList primaryIds = config.primaryIds;
        ArrayList loadedAds = loader.loadedAds;
        if (!primaryIds.isEmpty()) {
            Iterator iter1 = primaryIds.iterator();
            while (iter1.hasNext()) {
                String src = (String) iter1.next();
                // Each request asks only for the room still left, that is, maxCount minus the
                // items already collected.
                ArrayList found = AdLoaderDefaults.sharedRequest.collectPending(src, ctx, consume, maxCount - result.size());
                result.addAll(found);
                if (result.size() >= maxCount) {
                    break;
                }
            }
        }
        if (result.size() < maxCount && !loadedAds.isEmpty()) {
            Iterator iter2 = loadedAds.iterator();
            while (iter2.hasNext()) {
                CachedAd ad = (CachedAd) iter2.next();
                if (!ad.isExpired()) {
                    result.add(ad);
                }
                // Every visited entry leaves loadedAds, whether expired or not and whatever
                // consume is; entries after the stopping point stay.
                iter2.remove();
                if (result.size() >= maxCount) {
                    break;
                }
            }
        }
        if (result.size() < maxCount && !config.fallbackIds.isEmpty()) {
            Iterator iter3 = config.fallbackIds.iterator();
            while (iter3.hasNext()) {
                String src = (String) iter3.next();
                ArrayList found = AdLoaderDefaults.sharedRequest.collectPending(src, ctx, consume, maxCount - result.size());
                result.addAll(found);
                if (result.size() >= maxCount) {
                    break;
                }
            }
        }
        // With consume set, the loader's flushLoadedAds runs after collection.
        if (consume) {
            loader.flushLoadedAds(ctx);
        }
        return result;
    }

 /**
  * Wraps each config in the module type of the current mode; a name already present is replaced by
  * the new module.
  */
 public final void registerModules(HashMap moduleConfigs) {
        switch (mode) {
            case 0:
                Iterator iter0 = moduleConfigs.keySet().iterator();
                while (iter0.hasNext()) {
                    Object name = iter0.next();
                    InitTask task = new InitTask((String) name, (TaskGroup) moduleConfigs.get(name));
                    modules.put(name, task);
                }
                return;
            case 1:
                Iterator iter1 = moduleConfigs.keySet().iterator();
                while (iter1.hasNext()) {
                    Object name = iter1.next();
                    BannerAdLoader loader = new BannerAdLoader((String) name, (AdConfig) moduleConfigs.get(name));
                    modules.put(name, loader);
                }
                return;
            case 2:
                Iterator iter2 = moduleConfigs.keySet().iterator();
                while (iter2.hasNext()) {
                    Object name = iter2.next();
                    ResourceLoader loader = new ResourceLoader((String) name, (ProviderList) moduleConfigs.get(name));
                    modules.put(name, loader);
                }
                return;
            default:
                Iterator iter3 = moduleConfigs.keySet().iterator();
                while (iter3.hasNext()) {
                    Object name = iter3.next();
                    AdLoader loader = new AdLoader((String) name, (AdRequestConfig) moduleConfigs.get(name));
                    modules.put(name, loader);
                }
                return;
        }
    }

 /**
  * Every mode starts enabled; mode is stored here and read by every switch in this class.
  */
 public InitManager(int mode) {
        this.modules = new HashMap();
        this.mode = mode;
        switch (mode) {
            case 0:
                this.enabled = true;
                break;
            case 1:
                this.enabled = true;
                break;
            case 2:
                this.enabled = true;
                break;
            default:
                this.enabled = true;
                break;
        }
    }

 /**
  * Overload resolution sends a ModeSelector argument here, giving mode 3 and AdLoader modules. Any
  * other object goes to the next constructor, giving mode 2.
  */
 public InitManager(ModeSelector selector) {
        this(3);
    }

 public InitManager(Object source) {
        this(2);
    }

}
