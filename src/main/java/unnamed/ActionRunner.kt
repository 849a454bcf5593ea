package unnamed

import com.android.billingclient.api.BillingResult

/**
 * Receives the billing connection's state on the main thread (AppGroupHost kind 4 posts it).
 */
interface ActionRunner {
    suspend fun onSetupFinished(result: BillingResult)

    suspend fun onServiceDisconnected()
}
