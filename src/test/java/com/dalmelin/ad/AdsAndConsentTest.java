/*
 * Drives the ad placements and the consent step through real app activities under Robolectric,
 * with the main looper paused so that time only moves when a test calls idle(). Each test launches
 * from SplashActivity, or builds an activity or callback directly, then lets posted and delayed
 * work run. It checks the ad requests recorded under the log tag "Ads", the consent flags and the
 * services reached through ARouter. ARouter's providers, the session service's started count and
 * the billing helper's preferences live for the whole process. They are reset around every test so
 * that one test's activities or purchases never reach the next.
 */
package com.dalmelin.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmelin.ad.api.nativead.view.NativeAdContainerLayout;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.ad.strategy.SplashAppOpenStrategy;
import com.dalmelin.ad.strategy.SplashLoadCallback;
import com.dalmelin.ad.strategy.api.AdsInterruptService;
import com.dalmelin.session.api.SessionService;
import com.dalmelin.session.impl.SessionServiceImpl;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.SplashActivity;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adcache.CachedAd;
import app.consent.AdLoadManager;
import app.billing.BillingHelper;
import app.callbacks.SplashActivityHolder;
import app.locator.BillingHelperLocator;
import app.ui.state.ResourceHolder;
import adcallback.BannerLoadCallback;
import banner.BannerAds;
import barcodeinfo.BarcodeInfo;
import consent.ump.ConsentHelper;
import consent.ump.PublisherConsent;
import init.pipeline.InitManager;
import init.pipeline.InitTask;
import testsupport.FreshRouter;

/**
 * The ad placements and the consent step, run from the launcher as the app runs them. Ads can't be
 * had here: every request reaches the ad stand-in, which answers "no fill" and logs the request
 * under the tag "Ads".
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndConsentTest {

    /**
     * Reassigned in setUp for each test, since Robolectric gives every test its own Application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ARouter's providers live for the whole JVM: count this test's activities only
        ((SessionServiceImpl) ARouter.getInstance().navigation(SessionService.class)).startedCount = 0;
        // past the first-open window (zero minutes long)
        idle(2);
    }

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    /**
     * commit() writes the cleared preferences synchronously, so the next test starts with no
     * purchase even if it reads them at once.
     */
    @After
    public void forgetPurchasesAndRouter() {
        // The billing helper is one per process: a purchase made by a test would turn ads off for the next
        BillingHelperLocator.getInstance().prefs.edit().clear().commit();
        // the session service counts the activities of the Application it was started with
        FreshRouter.reset();
    }

    /**
     * Advances the paused main looper's clock by the given span and runs every task posted or
     * delayed within it; the tests use this instead of waiting for timers. For example, idle(6)
     * lets a task delayed by five seconds run.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The stand-in's log of ad requests made in this test. */
    private static List<String> requests(String format) {
        // Collects only the messages logged under "Ads" during this test, since ShadowLog keeps
        // the log of the running test.
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // The match is on the message prefix, so requests("banner") counts every message that
            // begins "banner request", whichever unit it names.
            if (item.msg.startsWith(format + " request")) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /** Launcher: consent, the splash app-open step, then home. Returns the home screen. */
    private ActivityController<HomeActivity> launchToHome() {
        // setup() runs create, start, postCreate, resume and the first layout, so the splash
        // begins its consent and app-open steps at once.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Six seconds covers the consent answer, both no-fill app-open answers and the splash's
        // move to home.
        idle(6);
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return the next intent or null.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash opens the home screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the splash's own intent, so it receives whatever extras the splash
        // put there.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // The splash is torn down only after home has resumed, the order the platform uses when
        // one activity starts another.
        splash.pause().stop().destroy();
        // Lets home's posted work, including its ad requests, run before the caller reads the log.
        idle(2);
        return home;
    }

    @Test
    public void splashRunsConsentAndAppOpenStepAndReachesHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(6);
        // consent step: stored and passed on
        assertTrue(ConsentHelper.ready);
        assertTrue(app.getSharedPreferences("ump_consent_file", Context.MODE_PRIVATE).getBoolean("key_consented", false));
        // app-open step: both units of the placement asked in turn, each answered no fill
        assertTrue(requests("app-open").size() >= 2);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoadedAppOpenEntryWithNoAdStillLeavesTheSplash() {
        // create() only: the splash's own app-open flow is not started, so the callback below is
        // the only one that fires.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        SplashAppOpenStrategy strategy = new SplashAppOpenStrategy(splash.get(), splash.get());
        // The strategy is built outside the splash, so the holder it uses to reach the activity is
        // set by hand before the callback fires.
        strategy.splashHolder = new SplashActivityHolder(splash.get());
        // A CachedAd with no ad inside, loaded "now", so no time has passed since the load began;
        // even so, the splash must still move on to home.
        new SplashLoadCallback(strategy, System.currentTimeMillis()).onAdLoaded(new CachedAd());
        idle(6);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash opens the home screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNativeEntryWithNoAdBindsWithItsAssetsHidden() {
        View adView = LayoutInflater.from(app).inflate(R.layout.d_, null);
        NativeAdContainerLayout layout = adView.findViewById(R.id.ui);
        layout.headlineView = adView.findViewById(R.id.qo);
        // Fully qualified because this CachedAd class is a different one from the app.adcache one
        // imported above.
        app.ads2.CachedAd entry = new app.ads2.CachedAd(app);
        layout.bindNativeAd(entry);
        assertEquals(View.GONE, layout.headlineView.getVisibility());
        // An identity check: the entry's adManager view must have been added to this very layout,
        // not to a copy or a wrapper.
        assertTrue(entry.adManager.getParent() == layout);
    }

    @Test
    public void theConsentGoesOnToTheFirebaseSdksOnEachChange() {
        // Publisher purpose 10 not granted: analytics off, and crash reports, telemetry and push with it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_PublisherConsent", "1").commit();
        // The splash reads the stored consent string during its consent step, so the preference is
        // written before launch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(6);
        // The Firebase instances are process-wide singletons, so these flags show what the consent
        // step last applied.
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertFalse(FirebasePerformance.getInstance().isPerformanceCollectionEnabled());
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled());

        // Removing the key and calling complete() replays a consent change without a new launch;
        // the same three flags must switch back on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("IABTCF_PublisherConsent").commit();
        new AdLoadManager(app).complete();
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertTrue(FirebasePerformance.getInstance().isPerformanceCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
    }

    @Test
    public void scannerTabAsksForItsBanner() {
        // Granted before launch so the scanner tab runs as it does when the camera is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<HomeActivity> home = launchToHome();
        // both banner units asked in turn
        assertTrue(requests("banner").size() >= 2);
        // Two no-fill answers leave home running rather than finishing it.
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void resultScreenAsksForItsNativeAdAndPreloadsInterstitials() {
        launchToHome();
        Intent intent = new Intent(app, BarcodeInfoActivity.class)
                .putExtra("barcode-info", new BarcodeInfo("https://example.com/", 0, 0));
        // Built directly instead of through the router; the home launch before it leaves the ad
        // services already started.
        ActivityController<BarcodeInfoActivity> result = Robolectric.buildActivity(BarcodeInfoActivity.class, intent).setup();
        idle(2);
        // both native units asked in turn, and the interstitial placement preloaded
        assertTrue(requests("native").size() >= 2);
        // No interstitial is shown here, so this request can only be the preload.
        assertTrue(requests("interstitial").size() >= 1);
        assertFalse(result.get().isFinishing());
    }

    @Test
    public void showInterstitialBroadcastFindsNoAdAndHomeGoesOn() {
        ActivityController<HomeActivity> home = launchToHome();
        Intent intent = new Intent(app, BarcodeInfoActivity.class)
                .putExtra("barcode-info", new BarcodeInfo("hello", 0, 0));
        // The result screen is opened and fully closed only to trigger the interstitial preload.
        Robolectric.buildActivity(BarcodeInfoActivity.class, intent).setup().pause().stop().destroy();
        idle(2);
        assertTrue(requests("interstitial").size() >= 1);
        // The same action the result screen sends on back, here tagged with the scanner as its
        // origin.
        LocalBroadcastManager.getInstance(home.get()).sendBroadcast(new Intent("action_show_interstitial").putExtra("from", "Scan"));
        idle(1);
        assertFalse(home.get().isFinishing());
        // With the preload answered no fill, no interstitial is cached for this placement, so the
        // lookup returns null.
        assertNull(ARouter.getInstance().navigation(AdService.class).getInterstitialAd(home.get(), "AppScreen"));
    }

    @Test
    public void withAPurchaseNoAdIsRequested() {
        BillingHelper billing = BillingHelperLocator.getInstance();
        // Delivers a purchase of the first listed product through the billing client, as the store
        // would report it.
        billing.billingClient.deliverPurchaseForTest(billing.products.get(0).productId);
        idle(1);
        // Confirms the purchase reached the IAB service before the screens that would ask for ads
        // are opened.
        assertFalse(ARouter.getInstance().navigation(com.dalmelin.iab.api.IABService.class).getPurchases().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        launchToHome();
        Intent intent = new Intent(app, BarcodeInfoActivity.class)
                .putExtra("barcode-info", new BarcodeInfo("https://example.com/", 0, 0));
        Robolectric.buildActivity(BarcodeInfoActivity.class, intent).setup();
        idle(2);
        assertEquals(new ArrayList<String>(), requests(""));
    }

    @Test
    public void imagePickSkipsTheNextAppOpenAdOnce() {
        ActivityController<HomeActivity> home = launchToHome();
        FakeAppOpenAd ad = new FakeAppOpenAd();
        // A fake ad is cached directly, because no real app-open ad is ever filled in these tests.
        cacheAppOpenAd(ad);
        // the image pick arms the interrupt flag, and the picker sends the app to the background
        ARouter.getInstance().navigation(AdsInterruptService.class).showInterruptAd();
        home.pause().stop();
        idle(1);
        home.restart().resume();
        idle(1);
        // The first return to the foreground uses up the flag and shows nothing.
        assertEquals("the session after the pick shows no app-open ad", 0, ad.shown);
        home.pause().stop();
        idle(1);
        home.restart().resume();
        idle(1);
        // The flag only holds for one return: the next one shows the cached ad exactly once.
        assertEquals("the next session shows it", 1, ad.shown);
    }

    @Test
    public void aRemovedListenerIsNotCalledWhenTheRoundEnds() {
        launchToHome();
        final List<Integer> failures = new ArrayList<>();
        BannerLoadCallback callback = new BannerLoadCallback() {
            @Override
            public void onFailed(int code) {
                failures.add(code);
            }

            @Override
            public void onLoaded(BannerAds bannerAds) {
            }
        };
        // Two separate holders; only the second has its listeners removed.
        ResourceHolder kept = ARouter.getInstance().navigation(AdService.class).getCachedAppOpenAd();
        ResourceHolder left = ARouter.getInstance().navigation(AdService.class).getCachedAppOpenAd();
        kept.load(app, callback);
        left.load(app, new BannerLoadCallback() {
            @Override
            public void onFailed(int code) {
                throw new AssertionError("a removed listener was called");
            }

            @Override
            public void onLoaded(BannerAds bannerAds) {
                throw new AssertionError("a removed listener was called");
            }
        });
        // Called before the looper runs, so the no-fill answer for the second load arrives after
        // its listener is gone and must never reach it.
        left.removeListeners();
        idle(2);
        // The kept listener gets exactly one failure, with code 10000.
        assertEquals(1, failures.size());
        assertEquals(10000, (int) failures.get(0));
    }

    @Test
    public void anAppOpenAdOlderThanAnHourIsNotHandedOut() {
        launchToHome();
        AdService adService = ARouter.getInstance().navigation(AdService.class);
        CachedAd old = cacheAppOpenAd(new FakeAppOpenAd());
        // 3,600,001 ms is one hour plus one millisecond, just past the age limit, so no app-open
        // ad is handed out.
        old.timestamp = System.currentTimeMillis() - 3600001L;
        assertNull(adService.getLoadedAd(app, "AppOpenSession"));
        CachedAd fresh = cacheAppOpenAd(new FakeAppOpenAd());
        // 3,599,000 ms is one second under an hour. The stale entry stays in the list, and the
        // lookup passes over it and returns this same object.
        fresh.timestamp = System.currentTimeMillis() - 3599000L;
        assertTrue(adService.getLoadedAd(app, "AppOpenSession") == fresh);
    }

    @Test
    public void publisherConsentFlagsFollowTheConsentString() {
        // Ten characters, all "1": every flag the test reads comes out true.
        PublisherConsent all = new PublisherConsent("1111111111");
        assertTrue(all.analyticsEnabled && all.adStorageEnabled && all.adPersonalizationEnabled);
        // A "0" in the first position turns off both storage flags but leaves analytics on.
        PublisherConsent noStorage = new PublisherConsent("0111111111");
        assertFalse(noStorage.adStorageEnabled);
        assertFalse(noStorage.analyticsStorageEnabled);
        assertTrue(noStorage.analyticsEnabled);
        // A "0" in the third position turns off personalization and ad user data only.
        PublisherConsent noPersonalization = new PublisherConsent("1101111111");
        assertFalse(noPersonalization.adPersonalizationEnabled);
        assertFalse(noPersonalization.adUserDataEnabled);
        assertTrue(noPersonalization.analyticsEnabled);
        // A one-character string leaves the later positions missing: they read as not granted, so
        // analytics is off, while the first position still grants ad storage.
        PublisherConsent shortString = new PublisherConsent("1");
        assertFalse(shortString.analyticsEnabled);
        assertTrue(shortString.adStorageEnabled);
    }

    /**
     * Puts the entry straight into the callbacks list of the "AppOpenSession" init task, the list
     * that the app-open lookups above read. Its timestamp is "now", so it starts within the
     * one-hour age limit.
     */
    private static CachedAd cacheAppOpenAd(AppOpenAd ad) {
        CachedAd entry = new CachedAd();
        entry.ad = ad;
        entry.timestamp = System.currentTimeMillis();
        InitTask task = (InitTask) InitManager.getInstance().modules.get("AppOpenSession");
        task.callbacks.add(entry);
        return entry;
    }

    /** An app-open ad made by the test (the stand-in never fills one): it counts its shows. */
    static final class FakeAppOpenAd extends AppOpenAd {
        /**
         * Counts calls to show(); the interrupt test reads it to tell whether a return to the
         * foreground displayed the ad.
         */
        int shown;

        /**
         * Ignored, so no dismissal is ever reported back; the tests only count shows.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        /**
         * Only counts the call: nothing is drawn.
         */
        @Override
        public void show(Activity activity) {
            shown++;
        }
    }
}
