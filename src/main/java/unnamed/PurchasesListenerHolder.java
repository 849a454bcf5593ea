package unnamed;

import com.lorsaza.gphone.playbilling.BillingManager;

/**
 * The manager that purchase updates of a billing client are delivered to; null until one is set.
 */
public final class PurchasesListenerHolder {
    public BillingManager billingManager;
}
