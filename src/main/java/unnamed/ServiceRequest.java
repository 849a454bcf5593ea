/*
 * A Callable that starts one asynchronous purchase query on the billing client's inner client and
 * hands the response on to the callback. The request object is also the response listener, so each
 * instance serves a single query of its product type.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the billing client for the purchases of one product type ("inapp" or "subs") and hands the
 * answer to the callback.
 */
public final class ServiceRequest implements Callable, PurchasesResponseListener {
    public final BillingClientImpl billingClient;
    public final ServiceRequestCallback callback;
    public final String productType;

    public ServiceRequest(BillingClientImpl billingClient, ServiceRequestCallback callback, String productType) {
        this.billingClient = billingClient;
        this.callback = callback;
        this.productType = productType;
    }

    @Override
    public final Object call() {
        billingClient.client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(), this);
        // The null return carries no result; the answer arrives only later, through
        // onQueryPurchasesResponse.
        return null;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        callback.onResult(result, purchases);
    }
}
