/*
 * Two calls: reset, and setListener, which receives a billing result.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface ListenerRegistry {
    void reset();

    void setListener(BillingResult billingResult);
}
