package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.lorsaza.gphone.playbilling.BillingManager;

/**
 * Runs once billing is set up: consumes the purchase with the given token, so that it is no longer
 * owned, and hands the outcome with the order to the handler.
 */
public final class ConsumeTask implements Listener, ConsumeResponseListener {
    public final BillingManager manager;
    public final String token;
    public final AppStatsTracker handler;
    public final PurchaseOrder order;

    public ConsumeTask(BillingManager manager, String token, AppStatsTracker handler, PurchaseOrder order) {
        this.manager = manager;
        this.token = token;
        this.handler = handler;
        this.order = order;
    }

    @Override
    public final void onChanged(BillingResult result) {
        if (!AdsUtil.isSuccess(result)) {
            onConsumeResponse(result, token);
            return;
        }
        manager.billingClient.client.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(token).build(), this);
    }

    @Override
    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        // 4: CONSUME_ORDER
        manager.logBillingResult(result, 4);
        manager.pendingTokens.remove(token);
        handler.showBillingDialog(result, order);
    }
}
