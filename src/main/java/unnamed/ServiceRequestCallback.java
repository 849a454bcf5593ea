package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Answer of a billing service request: the result and the purchases found, never null.
 */
public interface ServiceRequestCallback {
    void onResult(BillingResult result, List list);
}
