/*
 * Two callbacks are chained on one object. onChanged receives the billing setup result and, on
 * success, sends a product details query with this object as the response listener, so
 * onProductDetailsResponse completes the chain. Either path ends in a single listener call for
 * that setup result.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.lorsaza.gphone.playbilling.BillingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs once billing is set up: asks for the details of the given products of one type and hands
 * them, or the failure with a null list, to the listener.
 */
public final class QueryPurchasesTask implements Listener, ProductDetailsResponseListener {
    public final BillingManager manager;
    public final List<String> productIds;
    public final String productType;
    public final ResultListener listener;

    public QueryPurchasesTask(BillingManager manager, List<String> productIds, String productType, ResultListener listener) {
        this.manager = manager;
        this.productIds = productIds;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public final void onChanged(BillingResult result) {
        // A failed setup ends here with a null list, and no query is sent.
        if (!AdsUtil.isSuccess(result)) {
            listener.onResult(result, null);
            return;
        }
        // Builds one Product entry per id, all with the same product type.
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType(productType).build());
        }
        manager.billingClient.client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(), this);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult details) {
        // 5: QUERY_PROD_DETAILS
        manager.logBillingResult(result, 5);
        // The result is logged under code 5 first. The details list is read only on success;
        // otherwise the listener gets null.
        listener.onResult(result, AdsUtil.isSuccess(result) ? details.getProductDetailsList() : null);
    }
}
