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
    @JvmField val adapterResponseReplacementKey: String,
    @JvmField val adRequestPostBody: String,
    @JvmField val adRequestUrl: String,
    @JvmField val adResponseBody: String,
    @JvmField val adResponseHeaders: JsonObject,
    @JvmField val biddingData: JsonObject,
    @JvmField val publicError: mn?,
    @JvmField val gwsQueryId: String,
    @JvmField val inspectorAdTransactionExtras: JsonObject,
    @JvmField val isIdless: Boolean,
    @JvmField val latencyMillis: Long,
    @JvmField val maxParallelRenderers: Int,
    @JvmField val nofillUrls: List<Uri>,
    val refreshInterval: Duration,
    val refreshLoadDelay: Duration,
    @JvmField val responseCode: Int,
    @JvmField val responseInfoExtras: JsonObject,
    @JvmField val analyticsQueryAdEventId: String,
)
