/*
 * Base for the billing startup modules. Both shown subclasses call this initialize first, which
 * records the Application and builds a three-entry product list. If the helper from
 * BillingHelperLocator is not yet enabled, it wires that helper with the context, a private
 * "iab_file" preferences file, the products and a BillingClient. Subclasses then do their own
 * process-specific registration.
 */
package app.iab;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorlavik.smart.qrcode.R;

import app.billing.BillingHelper;
import app.billing.ProductInfo;
import app.config.IabConfig;
import app.locator.BillingHelperLocator;
import app.prefs.PrefsHolder;
import com.android.billingclient.api.BillingClient;
import startup.AppStartup;

import java.util.ArrayList;

/**
 * Shared startup for the billing modules. It fills the shared billing helper once, guarded by its
 * enabled flag.
 */
public abstract class IABModuleBase extends AppStartup {
    /**
     * Supplied by each subclass constructor; both shown subclasses pass IabConfig(0, 0).
     */
    public final IabConfig config;
    public Application application;

    public IABModuleBase(IabConfig config) {
        this.config = config;
    }

    @Override
    public void initialize(Application application) {
        this.application = application;
        BillingHelper helper = BillingHelperLocator.getInstance();
        Context context = this.application;
        // Holds two "subs" entries keyed by the strings fr and fs and one "inapp" entry keyed by
        // j6. ProductListBinder and InAppProductBinder match product ids against these same
        // strings.
        ArrayList<ProductInfo> list = new ArrayList<>();
        list.add(new ProductInfo("subs", context.getString(R.string.fr)));
        list.add(new ProductInfo("subs", context.getString(R.string.fs)));
        list.add(new ProductInfo("inapp", context.getString(R.string.j6)));
        // The billing helper is set up only once
        if (!helper.enabled) {
            helper.mContext = application;
            SharedPreferences sharedPreferences = application.getSharedPreferences("iab_file", Context.MODE_PRIVATE);
            helper.prefs = sharedPreferences;
            helper.products.addAll(list);
            PrefsHolder listener = new PrefsHolder(helper, 29);
            helper.billingClient = BillingClient.newBuilder(helper.mContext).setListener(listener).build();
            // Setting enabled only after everything else is wired means any later call skips the
            // block. The products are then not appended twice and no second BillingClient is
            // built.
            helper.enabled = true;
        }
    }
}
