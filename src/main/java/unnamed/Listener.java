/*
 * Receives a Play Billing BillingResult through onChanged.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface Listener {
    void onChanged(BillingResult result);
}
