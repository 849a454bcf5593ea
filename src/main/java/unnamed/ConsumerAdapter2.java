/*
 * Adapts two billing callbacks to one Consumer: kind 0 finishes a purchase query, and any other
 * kind forwards the BillingResult to an AppGroupHost.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class ConsumerAdapter2 implements Consumer {
    public final Object target;
    public final int kind;

    public ConsumerAdapter2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                BillingResult result = (BillingResult) obj;
                ArrayList purchasesList = new ArrayList<>();
                new ArrayList<>();
                // The target is a MultiTaskHolder whose own target holds the QueryPurchasesTask,
                // and the result is logged with code 5 before the listener runs.
                QueryPurchasesTask queryPurchasesTask = (QueryPurchasesTask) ((MultiTaskHolder) obj2).target;
                // The listener gets an empty list when the response code is 0 and null for any
                // other code, so code 1 yields null.
                queryPurchasesTask.manager.logBillingResult(result, 5);
                ((ResultListener) queryPurchasesTask.listener).onResult(result, result.getResponseCode() == 0 ? purchasesList : null);
                return;
            default:
                ((AppGroupHost) obj2).onBillingFlow((BillingResult) obj);
                return;
        }
    }
}
