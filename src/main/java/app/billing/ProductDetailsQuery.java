/*
 * Starts a purchase for one ProductDetails by wrapping the product in a single-entry
 * BillingFlowParams list and calling launchBillingFlow on the helper's billingClient from the
 * stored activity. Subscriptions also carry the offer token of the offer at productIndex. Errors
 * from building the flow params or from launching are printed and shown to the user as a short
 * toast instead of propagating.
 */
package app.billing;

import android.app.Activity;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.app.SubscriptionActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductDetailsQuery extends Lambda implements Function0 {

    public final ProductDetails params;
    public final int productIndex;
    public final BillingHelper manager;
    public final Activity activity;

    public ProductDetailsQuery(ProductDetails params, int productIndex, BillingHelper manager, SubscriptionActivity activity) {
        super(0);
        this.params = params;
        this.productIndex = productIndex;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        ArrayList<BillingFlowParams.ProductDetailsParams> productParamList = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        ProductDetails productItem = params;
        // Only subscription products get an offer token; for "inapp" products productIndex is not
        // used.
        if (Intrinsics.areEqual("subs", productItem.getProductType())) {
            List list = productItem.getSubscriptionOfferDetails();
            if (list != null) {
                // productIndex must fall within the offer list, because get throws here, outside
                // the try. A null list or a null entry just skips setting the token.
                ProductDetails.SubscriptionOfferDetails offerDetails = (ProductDetails.SubscriptionOfferDetails) list.get(productIndex);
                if (offerDetails != null) {
                    productParamsBuilder.setOfferToken(offerDetails.getOfferToken());
                }
            }
        }
        productParamsBuilder.setProductDetails(productItem);
        // The builder's required-value checks run before the try, so anything they raise reaches
        // the caller instead of the toast.
        productParamList.add(productParamsBuilder.build());
        try {
            // A null billingClient throws inside this try, so it is caught and ends in the toast,
            // the same as any launch failure.
            BillingFlowParams purchaseFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamList).build();
            BillingClient billingClient = manager.billingClient;
            if (billingClient != null) {
                billingClient.launchBillingFlow(activity, purchaseFlowParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The value returned by launchBillingFlow is not inspected; only thrown exceptions
            // reach this toast.
            Toast.makeText(activity, R.string.c4, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
