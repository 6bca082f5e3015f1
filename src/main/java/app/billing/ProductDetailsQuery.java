package app.billing;

import android.app.Activity;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.app.SubscriptionActivity;
import com.google.android.gms.internal.play_billing.zzaa;

import billing.api.BillingSession;
import billing.api.OfferDetail;
import billing.api.ProductItem;
import billing.api.ProductParam;
import billing.api.PurchaseFlowParams;
import billing.api.PurchaseOptions;

import app.queue.StringQueuePrefs;
import app.ui.state.ProductParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds purchase-flow params for one product and launches the billing flow on the activity.
 * Failures inside the try show a short toast instead of propagating.
 */
public final class ProductDetailsQuery extends Lambda implements Function0 {

    public final ProductItem params;
    public final int productIndex;
    public final BillingHelper manager;
    public final Activity activity;

    public ProductDetailsQuery(ProductItem params, int productIndex, BillingHelper manager, SubscriptionActivity activity) {
        super(0);
        this.params = params;
        this.productIndex = productIndex;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        ArrayList<ProductParam> productParamList = new ArrayList<>();
        ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder();
        ProductItem productItem = params;
        // For subscriptions, productIndex selects the offer. An index outside the offer list
        // throws IndexOutOfBoundsException before the try below, so it reaches the caller.
        if (Intrinsics.areEqual("subs", productItem.productType)) {
            List list = productItem.subscriptionOfferDetails;
            if (list != null) {
                OfferDetail offerDetails = (OfferDetail) list.get(productIndex);
                if (offerDetails != null) {
                    productParamsBuilder.offerToken = offerDetails.offerToken;
                }
            }
        }
        productParamsBuilder.productDetails = productItem;
        // A one-time offer token, when present, replaces the subscription offer token chosen
        // above.
        if (productItem.getOneTimeOffer() != null) {
            productItem.getOneTimeOffer().getClass();
            String offerToken = productItem.getOneTimeOffer().offerToken;
            if (offerToken != null) {
                productParamsBuilder.offerToken = offerToken;
            }
        }
        // These required-value checks run before the try, so anything they raise reaches the
        // caller instead of the toast.
        zzaa.zzc((ProductItem) productParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        // Only products with subscription offer details need an offer token.
        if (((ProductItem) productParamsBuilder.productDetails).subscriptionOfferDetails != null) {
            zzaa.zzc((String) productParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        productParamList.add(new ProductParam(productParamsBuilder));
        try {
            StringQueuePrefs flowParamsBuilder = new StringQueuePrefs();
            PurchaseOptions purchaseOptions = new PurchaseOptions();
            purchaseOptions.enabled = true;
            flowParamsBuilder.purchaseOptions = purchaseOptions;
            flowParamsBuilder.productParams = new ArrayList<>(productParamList);
            PurchaseFlowParams purchaseFlowParams = flowParamsBuilder.build();
            BillingSession billingClient = manager.billingClient;
            if (billingClient != null) {
                billingClient.launchBillingFlow(activity, purchaseFlowParams);
            } else {
                // The catch below turns this exception into the toast as well.
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.c4, 0).show();
        }
        return Unit.INSTANCE;
    }
}
