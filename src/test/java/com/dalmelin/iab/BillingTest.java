/*
 * Checks the purchase side of the app: the subscription screen with its products and buy button,
 * the remove-ads entries on home's tabs, the purchase restore that runs after the app is hidden,
 * and the entry that opens the subscription screen. Purchases are injected with
 * deliverPurchaseForTest on the billing helper's client. The main looper is then drained so the
 * helper's listeners, the IAB service and the screens all react. The helper and ARouter live for
 * the whole process, so preferences, listeners and the router are cleared after every test.
 * Otherwise a purchase or a registered screen would carry into the next test.
 */
package com.dalmelin.iab;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.dalmelin.iab.app.SubscriptionActivity;
import com.dalmelin.iab.app.view.RemoveAdsView;
import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.smart.qrcode.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.billing.BillingHelper;
import app.billing.ProductInfo;
import app.iab.InAppProductBinder;
import app.locator.BillingHelperLocator;
import testsupport.FreshRouter;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Resets the router once before the first test so that providers left by other test classes
     * are not reused.
     */
    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @After
    public void forgetPurchases() {
        // The billing helper is one per process and outlives a test.
        BillingHelperLocator.getInstance().prefs.edit().clear().commit();
        // Listeners registered by a finished test's activities would otherwise be called with the
        // next test's purchases.
        BillingHelperLocator.getInstance().listeners.clear();
        // So is ARouter: without this the next test's activities go to the first test's session service.
        FreshRouter.reset();
    }

    @Test
    public void unpaidScreenShowsItsProductsAndABuyChangesNothing() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Drains work the screen posted during setup before its views and service are checked.
        shadowOf(getMainLooper()).idle();
        // Filled in during setup; the assertions below depend on it.
        assertNotNull(activity.iabService);
        assertTrue(activity.iabService.getPurchases().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uf).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.x7).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xb).getVisibility());

        // The store would offer the one-time item; its buy button goes to the billing stand-in.
        ProductDetails once = new ProductDetails(activity.getString(R.string.j6), "inapp",
                new ProductDetails.OneTimePurchaseOfferDetails("$2.99"), null);
        // The same buy view is passed as both of the binder's view arguments.
        View buy = activity.findViewById(R.id.xb);
        // Stands in for the store's product query answer, so the price and the buy entry can be
        // checked without a connection.
        new InAppProductBinder(activity, activity.findViewById(R.id.xc), buy, buy, activity.iabService)
                .onResults(Collections.singletonList(once));
        assertEquals("$2.99", ((TextView) activity.findViewById(R.id.xc)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.t6).getVisibility());
        // With no store connection, the click leaves the helper neither initialized nor
        // connecting, and records no purchase.
        buy.performClick();
        shadowOf(getMainLooper()).idle();

        BillingHelper helper = BillingHelperLocator.getInstance();
        assertFalse(helper.initialized);
        assertFalse(helper.initializing);
        assertTrue(activity.iabService.getPurchases().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseFromTheStoreIsKeptAndClosesTheScreen() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        String monthly = activity.getString(R.string.fr);

        // The monthly subscription's product id is delivered as though the store had just reported
        // a purchase.
        BillingHelperLocator.getInstance().billingClient.deliverPurchaseForTest(monthly);
        shadowOf(getMainLooper()).idle();

        // The purchase is kept as a ProductInfo with type "subs" and the delivered id, and it is
        // the only one.
        assertEquals(Collections.singletonList(new ProductInfo("subs", monthly)), activity.iabService.getPurchases());
        assertEquals(activity.getString(R.string.fn), ShadowToast.getTextOfLatestToast());
        // The screen shows its toast and closes itself once the purchase arrives.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeTabsShowTheirRemoveAdsEntriesUntilAPurchaseArrives() {
        // Scanner and History show theirs only where the store once reported product-details support.
        BillingHelperLocator.getInstance().prefs.edit().putBoolean("product_detail_support", true).commit();
        // Built directly, so all four tabs are created at setup and their remove-ads views can be
        // read at once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // home.fragments holds the tabs in the order scanner, creator, history, setting.
        Scanner scanner = (Scanner) home.fragments[0];
        Creator creator = (Creator) home.fragments[1];
        History history = (History) home.fragments[2];
        Setting setting = (Setting) home.fragments[3];
        assertEquals(View.VISIBLE, scanner.mRemoveAdsView.getVisibility());
        assertEquals(View.VISIBLE, creator.mRemoveAdsView.getVisibility());
        assertEquals(View.VISIBLE, history.mRemoveAdsView.getVisibility());
        assertEquals(View.VISIBLE, setting.mRemoveAds.getVisibility());
        assertEquals(View.VISIBLE, setting.mSubscription.getVisibility());

        // One purchase of the one-time product must hide every remove-ads entry at once, without
        // reopening any tab.
        BillingHelperLocator.getInstance().billingClient.deliverPurchaseForTest(home.getString(R.string.j6));
        shadowOf(getMainLooper()).idle();

        assertEquals(View.GONE, scanner.mRemoveAdsView.getVisibility());
        assertEquals(View.GONE, creator.mRemoveAdsView.getVisibility());
        assertEquals(View.GONE, history.mRemoveAdsView.getVisibility());
        assertEquals(View.GONE, setting.mRemoveAds.getVisibility());
        assertEquals(View.GONE, setting.mSubscription.getVisibility());
    }

    @Test
    public void purchasesAreRestoredShortlyAfterTheAppIsHidden() {
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        BillingHelper helper = BillingHelperLocator.getInstance();
        assertFalse(helper.initializing);

        controller.pause().stop();
        // At 99 ms the restore delay has not passed, so no connection has started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(helper.initializing);
        // 100 ms after the last activity stopped, IAB restores the purchases: a connection starts.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(helper.initializing);
        // Draining the rest ends the connection attempt without initializing the helper.
        shadowOf(getMainLooper()).idle();
        assertFalse(helper.initializing);
        assertFalse(helper.initialized);
    }

    @Test
    public void removeAdsEntryOpensTheSubscriptionScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Built with no attributes from the application context; the click alone must start the
        // subscription screen.
        new RemoveAdsView(app, null).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), started.getComponent().getClassName());
    }
}
