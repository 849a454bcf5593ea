package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

/**
 * A billing service request given up on: the client it went to, the request code it is logged
 * under, and the callback that still gets a result.
 */
public final class DisconnectRequest {
    public final BillingClientImpl client;
    public final int payload;
    public final ServiceRequestCallback callback;

    public DisconnectRequest(BillingClientImpl client, int payload, ServiceRequestCallback callback) {
        this.client = client;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * The callback gets the result with no purchases.
     */
    public final void finish(BillingResult result) {
        this.callback.onResult(result, new ArrayList());
    }
}
