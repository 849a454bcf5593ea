/*
 * Stand-in for dramerex.ft, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the fields of an ad response, as AdRequestUtils.parseAdResponse
 * reads them. No ad is ever loaded.
 */
package dramerex

import android.net.Uri
import com.google.gson.JsonObject
import kotlin.time.Duration

class ft(
    adapterResponseReplacementKey: String,
    adRequestPostBody: String,
    adRequestUrl: String,
    adResponseBody: String,
    adResponseHeaders: JsonObject,
    biddingData: JsonObject,
    publicError: mn?,
    gwsQueryId: String,
    inspectorAdTransactionExtras: JsonObject,
    isIdless: Boolean,
    latencyMillis: Long,
    maxParallelRenderers: Int,
    nofillUrls: List<Uri>,
    refreshInterval: Duration,
    refreshLoadDelay: Duration,
    responseCode: Int,
    responseInfoExtras: JsonObject,
    analyticsQueryAdEventId: String,
)
