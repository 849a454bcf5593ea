/*
 * Consumer that logs a billing result together with the identifier stored in the holder's target.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import androidx.core.util.Consumer;

public final class ResultConsumer implements Consumer {
    public final AppGroupHost host;
    public final MultiTaskHolder holder;

    public ResultConsumer(AppGroupHost appGroupHost, MultiTaskHolder multiTaskHolder) {
        this.host = appGroupHost;
        this.holder = multiTaskHolder;
    }

    @Override
    public final void accept(Object obj) {
        BillingResult result = (BillingResult) obj;
        // The target is read on each call, so the name logged is whatever the holder holds when
        // the result arrives.
        String sku = (String) this.holder.target;
        this.host.logError(result, sku);
    }
}
