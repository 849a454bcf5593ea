package unnamed;

import com.android.billingclient.api.BillingResult;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * branch 0 launches a purchase flow for productDetails, with payload a WeakReference to the
 * Activity. Any other branch acknowledges a purchase, with payload the purchase token.
 */
public final class PurchaseFlowTask implements Listener {
    public final int branch;
    public final BillingManager billingManager;
    public final Object payload;
    public final Object productDetails;

    public PurchaseFlowTask(BillingManager billingManager, Object payload, Object productDetails, int branch) {
        this.branch = branch;
        this.billingManager = billingManager;
        this.payload = payload;
        this.productDetails = productDetails;
    }

    @Override
    public final void onChanged(BillingResult billingResult) {
        switch (this.branch) {
            case 0: {
                ProductDetails product = (ProductDetails) this.productDetails;
                boolean success = AdsUtil.isSuccess(billingResult);
                BillingManager manager = this.billingManager;
                Context context = manager.context;
                BillingHelper helper = manager.purchaseListener;
                BillingClientImpl client = manager.billingClient;
                // A failed result is passed straight to purchaseListener. A null billing client
                // returns without notifying anyone.
                if (success) {
                    if (client == null) {
                        return;
                    }
                    // The Activity may already have been collected. That case is reported as code
                    // 1 and logged with 9, the same log code every failure in this branch uses.
                    Activity activity = (Activity) ((WeakReference) this.payload).get();
                    if (activity == null) {
                        BillingResult result = AdsUtil.createResult(context, 1, "activity is null");
                        manager.logBillingResult(result, 9);
                        helper.handleResult(result, null);
                        return;
                    } else if (manager.purchaseInProgress) {
                        BillingResult result = AdsUtil.createResult(context, 6, "purchase flow already running");
                        manager.logBillingResult(result, 9);
                        helper.handleResult(result, null);
                        return;
                    } else {
                        // Set before the params are built. Any throwable below, including the
                        // empty-token and missing-product checks, clears it again so later
                        // purchases are not blocked. After launchBillingFlow returns, the flag
                        // stays true.
                        manager.purchaseInProgress = true;
                        try {
                            ArrayList params = new ArrayList();
                            List offers = product.subscriptionOfferDetails;
                            if (offers != null && !offers.isEmpty()) {
                                AppStatsTracker builder = new AppStatsTracker();
                                builder.primary = product;
                                if (product.getOneTimePurchaseOfferDetails() != null) {
                                    product.getOneTimePurchaseOfferDetails().getClass();
                                    String token = product.getOneTimePurchaseOfferDetails().offerToken;
                                    if (token != null) {
                                        builder.secondary = token;
                                    }
                                }
                                // The subscription offer token always overwrites any one-time
                                // token set just above.
                                String offerToken = AdsUtil.selectOffer(offers).offerToken;
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                builder.secondary = offerToken;
                                if (((ProductDetails) builder.primary) != null) {
                                    params.add(new KeyValue2(builder));
                                } else {
                                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                }
                            } else {
                                AppStatsTracker builder = new AppStatsTracker();
                                builder.primary = product;
                                if (product.getOneTimePurchaseOfferDetails() != null) {
                                    product.getOneTimePurchaseOfferDetails().getClass();
                                    String token = product.getOneTimePurchaseOfferDetails().offerToken;
                                    if (token != null) {
                                        builder.secondary = token;
                                    }
                                }
                                if (((ProductDetails) builder.primary) != null) {
                                    params.add(new KeyValue2(builder));
                                } else {
                                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                }
                            }
                            // The flow params always carry exactly one product entry.
                            CacheHolder flowBuilder = new CacheHolder();
                            FlagHolder flags = new FlagHolder();
                            flags.enabled = true;
                            flowBuilder.cache = flags;
                            flowBuilder.lockOrState = new ArrayList(params);
                            client.launchBillingFlow(activity, flowBuilder.buildPurchaseParams());
                            return;
                        } catch (Throwable error) {
                            manager.purchaseInProgress = false;
                            BillingResult result = manager.errorResult(error);
                            manager.logBillingResult(result, 9);
                            helper.handleResult(result, null);
                            return;
                        }
                    }
                } else {
                    helper.handleResult(billingResult, null);
                }
                return;
            }
            default:
                // Only a successful result leads to an acknowledge. A throwable during acknowledge
                // is logged with code 7 and not reported to the listener.
                if (AdsUtil.isSuccess(billingResult)) {
                    BillingClientImpl client = this.billingManager.billingClient;
                    if (client != null) {
                        try {
                            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                            params.purchaseToken = (String) this.payload;
                            client.acknowledgePurchase(params, new AppGroupHost(2, this));
                        } catch (Throwable error) {
                            this.billingManager.logBillingResult(this.billingManager.errorResult(error), 7);
                        }
                    }
                }
                return;
        }
    }
}
