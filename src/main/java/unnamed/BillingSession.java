/*
 * Holds one billing connection's context, manager and result listener, and owns two PurchaseFlow
 * objects built with flags true and false that both point back to this session. connected starts
 * false.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.playbilling.BillingManager;

public final class BillingSession {
    public final PurchaseFlow inAppFlow;
    public final BillingManager billingManager;
    public final StartupConstants listener;
    public final PurchaseFlow subsFlow;
    public boolean connected;
    public final Context context;

    public BillingSession(Context context, BillingManager billingManager, BillingHelper billingHelper) {
        this.context = context;
        this.billingManager = billingManager;
        this.listener = billingHelper;
        this.subsFlow = new PurchaseFlow(this, true);
        this.inAppFlow = new PurchaseFlow(this, false);
    }
}
