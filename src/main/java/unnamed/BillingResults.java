/*
 * Builds fixed BillingResult values once, when the class loads, from a response code and a debug
 * message; each alias points to the same instance.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * Fixed billing results that the billing code answers with when the service cannot be asked.
 */
public final class BillingResults {
    /**
     * The codes follow BillingClient.BillingResponseCode: -3 is SERVICE_TIMEOUT, -1
     * SERVICE_DISCONNECTED and 6 ERROR.
     */
    public static final BillingResult ASYNC_TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingResult DEFAULT_RESULT = ASYNC_TIMEOUT;
    public static final BillingResult serviceDisconnected = of(-1, "Service connection is disconnected.");
    public static final BillingResult unavailableResult = serviceDisconnected;
    public static final BillingResult failedResult = of(6, "An internal error occurred.");

    private BillingResults() {
    }

    public static BillingResult of(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
