/*
 * Reacts to a BillingResult in one of two ways chosen by branch: branch 0 launches the purchase
 * flow for one product, and any other branch acknowledges a purchase. payload is a WeakReference
 * to the Activity for branch 0 and the purchase token string otherwise. Failures are logged
 * through the manager's logBillingResult, and in branch 0 they are also passed to its
 * purchaseListener.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseFlowTask implements Listener {
    public final int branch;
    public final BillingManager billingManager;
    public final Object payload;
    /**
     * Used only by branch 0, where it must be a ProductDetails.
     */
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
                if (success) {
                    // A successful result with no billing client returns without reporting
                    // anything.
                    if (client == null) {
                        return;
                    }
                    // The activity is held weakly and may already be gone. That case is reported
                    // as code 1 and an already running purchase as code 6, and both are logged
                    // with 9.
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
                        // Set before launching so that a second request is refused; this code
                        // resets it only when building or launching throws.
                        manager.purchaseInProgress = true;
                        try {
                            // The one-time offer token comes with the product details; a subscription's
                            // offer token is set over it.
                            BillingFlowParams.ProductDetailsParams.Builder builder =
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
                            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
                            if (offers != null && !offers.isEmpty()) {
                                // AdsUtil.findFirstPending picks the offer whose token is used. An
                                // empty token throws, and the catch below turns that into an error
                                // result for the listener.
                                String offerToken = AdsUtil.findFirstPending(offers).getOfferToken();
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                builder.setOfferToken(offerToken);
                            }
                            ArrayList<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
                            params.add(builder.build());
                            client.client.launchBillingFlow(activity,
                                    BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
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
                    // A failed check goes to the listener unchanged and is not logged.
                    helper.handleResult(billingResult, null);
                }
                return;
            }
            default:
                // Acknowledges only after a successful result and only when a client exists. The
                // answer to the acknowledgement goes to AppGroupHost.onBillingFlow, and a thrown
                // error is logged with code 7 but is not sent to the listener.
                if (AdsUtil.isSuccess(billingResult)) {
                    BillingClientImpl client = this.billingManager.billingClient;
                    if (client != null) {
                        try {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken((String) this.payload).build();
                            AppGroupHost host = new AppGroupHost(2, this);
                            client.client.acknowledgePurchase(params, host::onBillingFlow);
                        } catch (Throwable error) {
                            this.billingManager.logBillingResult(this.billingManager.errorResult(error), 7);
                        }
                    }
                }
                return;
        }
    }
}
