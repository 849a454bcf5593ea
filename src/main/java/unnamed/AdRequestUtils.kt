/*
 * Gathers standalone helpers that share no state with one another apart from the object's own
 * fields. parseAdResponse walks the keys of an ad response object and fills local defaults. It
 * passes object-valued fields through parseJsonObject, which records any parse failure through
 * recordFailure. The other helpers cover reading bounded numeric system properties, unwrapping
 * widget ids, select timeouts, suspend cleanup with suppressed exceptions, tiled bitmap
 * backgrounds and theme-based action bar height. getIntProperty delegates its parsing and range
 * checks to getLongProperty.
 */
package unnamed

import dramerex.ae1
import dramerex.ft
import dramerex.mn

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Utility object for parsing ad request configurations and ad responses.
 */
object AdRequestUtils {

    /** Instance with no values set. */
    val EMPTY_CONFIG = ReflectedMethods(null, null, null)

    var fallbackConfig: ReflectedMethods? = null

    @JvmField @Volatile var cachedSession: MoveNotifier? = MoveNotifier()

    @JvmField val SMALL_POOL = ValueFactory(15)

    @JvmField val MEDIUM_POOL = ValueFactory2(11)

    @JvmStatic
    fun compareLongs(v1: Long, v2: Long): Int {
        // Follows the usual comparator contract of -1, 0 or 1. For example, (3, 5) gives -1, (5,
        // 5) gives 0 and (9, 5) gives 1.
        return if (v1 < v2) -1 else if (v1 == v2) 0 else 1
    }

    /**
     * An unset property, or one hidden by a SecurityException, yields default without a range
     * check. A present but bad value throws IllegalStateException instead of falling back. For
     * example, "5" in range 1..10 gives 5, while "abc" or "11" throws.
     */
    @JvmStatic
    fun getLongProperty(
        key: String,
        default: Long,
        min: Long,
        max: Long
    ): Long {
        val value = try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }
        if (value == null) return default

        // toLongOrNull does no trimming, so values such as " 5" or "5.0" are rejected here.
        val parsed = value.toLongOrNull() ?:
        throw IllegalStateException("System property '$key' has unrecognized value '$value'")

        // Both bounds are inclusive, so parsed == min and parsed == max are accepted.
        if (parsed !in min..max) {
            throw IllegalStateException("System property '$key' should be in range $min..$max, but is '$parsed'")
        }

        return parsed
    }

    /**
     * Helper to extract the App Widget ID from a GlanceId.
     */
    fun appWidgetIdOf(id: GlanceId, context: Context): Int {
        GlanceAppWidgetManager(context)
        // Only AppWidgetId carries an int widget id. Any other GlanceId kind goes to
        // ArgumentChecker.throwIllegalArgument.
        return if (id is AppWidgetId) {
            id.appWidgetId
        } else {
            ArgumentChecker.throwIllegalArgument("This method only accepts App Widget Glance Id")
            0
        }
    }

    /** Wraps a value in a new completed [CompletableDeferred]. */
    fun wrapValue(value: Any?): CompletableDeferred<Any?> = CompletableDeferred(value)

    /**
     * Registers a request built from [durationMs] and [block] with [launcher].
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun launchTimed(
        launcher: SelectBuilder<Any?>,
        durationMs: Long,
        block: UnaryFunction
    ) {
        // If no other clause of the select completes within durationMs milliseconds, the select
        // resumes with block's result. block must also implement suspend () -> Any?, otherwise
        // this cast throws ClassCastException.
        launcher.onTimeout(durationMs, block as suspend () -> Any?)
    }

    /**
     * Invokes [cleanup], attaching [exception] as suppressed to any failure it throws.
     */
    @JvmStatic
    suspend fun invokeSuspendSafely(
        resource: ThrowingFlowCollector,
        cleanup: suspend (ThrowingFlowCollector, Throwable?) -> Unit,
        exception: Throwable?
    ) {
        try {
            cleanup.invoke(resource, exception)
        } catch (cleanupError: Throwable) {
            // A throwable cannot suppress itself, so the original exception is attached only when
            // it is a different object. The cleanup error is the one that propagates, and it
            // carries the original exception inside.
            if (exception != null && exception != cleanupError) {
                AppUtils.addSuppressed(cleanupError, exception)
            }
            throw cleanupError
        }
    }

    /**
     * Decodes a Base64 string into a Bitmap and sets it as a tiled background
     * on the specified FrameLayout.
     */
    fun setBase64Background(context: Context, layout: FrameLayout, base64: String?) {
        // Disable the view from receiving clicks or focus
        layout.isClickable = false
        // Interaction is switched off before any early return, so even null or empty input leaves
        // the layout non-clickable and non-focusable.
        layout.isFocusable = false

        // Null or empty input returns with the existing background untouched.
        if (TextUtils.isEmpty(base64)) return

        // Get Resources and Metrics
        val resources: Resources = (context.applicationContext ?: context).resources ?: return
        val metrics: DisplayMetrics = resources.displayMetrics ?: return // bail if null

        // Decode Base64 string to ByteArray and then to Bitmap
        val decodedBytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            // Malformed Base64 returns silently and leaves the background as it was.
            return
        }

        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(
            decodedBytes,
            0,
            decodedBytes.size
        )

        // Create Drawable and set density
        val drawable: BitmapDrawable = BitmapDrawable(resources, bitmap)
        // The bitmap is scaled from its own density to the screen's densityDpi when drawn.
        drawable.setTargetDensity(metrics.densityDpi)

        // Configure Tiling
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        // Call layout.setBackground
        layout.background = drawable
    }

    /**
     * Parses a JsonObject representing an ad response into an [ft].
     */
    fun parseAdResponse(json: JsonObject?): ft {
        // Initialize local variables with default values
        var adRequestPostBody = ""
        // Each key missing from the response keeps the default set here.
        var adRequestUrl = ""
        var adResponseBody = ""
        var adapterResponseReplacementKey = ""
        var adResponseHeaders: JsonObject = JsonObject()
        var biddingDataJson: JsonObject = JsonObject()
        var inspectorAdTransactionExtras: JsonObject = JsonObject()
        var analyticsQueryAdEventId = ""
        var gwsQueryId = ""
        var latencyMillis = 0L
        var isIdless = false
        var responseCode = 0
        var nofillUrls: List<Uri> = ArrayList()
        var errorToPrint: mn? = null
        var responseInfoExtras: JsonObject = JsonObject()
        var refreshIntervalMillis = Duration.ZERO
        // The refresh delay defaults to one second, the refresh interval to zero, and
        // maxParallelRenderers to 1.
        var refreshDelayMillis = Duration.ZERO + 1.toDuration(DurationUnit.SECONDS)
        var maxParallelRenderers = 1

        // A null response yields an object built entirely from the defaults above.
        if (json != null) {
            for ((key, element) in json.entrySet()) {
                // Unknown keys are ignored. The durations are given in whole seconds, so
                // "refresh_interval": 30 becomes 30 seconds. Apart from public_error and the three
                // fields routed through parseJsonObject, a value of the wrong type makes its
                // accessor throw, and that exception leaves this method. For example, a non-object
                // "response_info_extras" makes asJsonObject throw.
                when (key) {
                    "gws_query_id" -> gwsQueryId = element.asString
                    "inspector_ad_transaction_extras" ->
                        parseJsonObject(element)?.let { inspectorAdTransactionExtras = it }
                    "refresh_interval" -> refreshIntervalMillis = element.asInt.toDuration(DurationUnit.SECONDS)
                    "is_idless" -> isIdless = element.asBoolean
                    "max_parallel_renderers" -> maxParallelRenderers = element.asInt
                    "adapter_response_replacement_key" -> adapterResponseReplacementKey = element.asString
                    "response_info_extras" -> responseInfoExtras = element.asJsonObject
                    "analytics_query_ad_event_id" -> analyticsQueryAdEventId = element.asString
                    "latency" -> latencyMillis = element.asLong
                    "nofill_urls" -> nofillUrls = element.asJsonArray.toList().mapNotNull { Uri.parse(it.asString) }
                    "refresh_load_delay_time_interval" ->
                        refreshDelayMillis = element.asInt.toDuration(DurationUnit.SECONDS)
                    "adRequestPostBody" -> adRequestPostBody = element.asString
                    "public_error" -> errorToPrint = if (element is JsonNull) null else {
                        try {
                            // The object needs an int "code" and a string "description". A missing
                            // field makes the lookup yield null and its accessor throw. For
                            // example, {"code":3} ends up in the catch and is recorded, leaving
                            // errorToPrint null.
                            val code = element.asJsonObject["code"].asInt
                            mn(
                                element.asJsonObject["description"].asString,
                                code
                            )
                        } catch (t: Exception) {
                            recordFailure(t)
                            null
                        }
                    }
                    "response_code" -> responseCode = element.asInt
                    "adRequestUrl" -> adRequestUrl = element.asString
                    "bidding_data" ->
                        parseJsonObject(element)?.let { biddingDataJson = it }
                    "adResponseHeaders" ->
                        parseJsonObject(element)?.let { adResponseHeaders = it }
                    "adResponseBody" -> adResponseBody = element.asString
                }
            }
        }

        // The arguments are positional and in a different order from the locals above. Any change
        // to the parameter order of ft must be mirrored here.
        return ft(
            adapterResponseReplacementKey,
            adRequestPostBody,
            adRequestUrl,
            adResponseBody,
            adResponseHeaders,
            biddingDataJson,
            errorToPrint,
            gwsQueryId,
            inspectorAdTransactionExtras,
            isIdless,
            latencyMillis,
            maxParallelRenderers,
            nofillUrls,
            refreshIntervalMillis,
            refreshDelayMillis,
            responseCode,
            responseInfoExtras,
            analyticsQueryAdEventId
        )
    }

    /**
     * Reads an element as a JSON object, falling back to parsing its string form.
     * Returns null when neither works.
     */
    private fun parseJsonObject(element: JsonElement): JsonObject? =
        ae1.a(element) ?: try {
            // Used when ae1.a gives null, so an object sent as a JSON-encoded string, such as
            // "{\"a\":1}", is still accepted. Elements that are not strings make asString throw,
            // and that lands in the catch.
            Gson().fromJson(element.asString, JsonObject::class.java)
        } catch (e: Exception) {
            recordFailure(e)
            // Returning null lets the caller keep its empty JsonObject default.
            null
        }

    private fun recordFailure(e: Exception) {
        // Falls back to the class name when the exception has no message.
        ViewBinder.toErrorResult(e).s.add(e.message ?: e.javaClass.name)
    }

    @JvmStatic
    fun getActionBarHeight(activity: DrawerActivity): Int {
        val theme = activity.theme
        val metrics = activity.resources.displayMetrics
        val typedValue = TypedValue()
        // A height of 0 means that no attribute has resolved yet.
        var height = 0

        // App-level theme attribute, checked before the framework's actionBarSize
        if (theme.resolveAttribute(2130968609, typedValue, true)) {
            height = TypedValue.complexToDimensionPixelSize(typedValue.data, metrics)
        }

        // The framework attribute is consulted only if the first attribute is absent or resolves
        // to a zero size.
        if (height == 0 &&
            theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // The dimension is converted with the display metrics. For example, 56dp at density
            // 3.0 gives 168 px.
            height = TypedValue.complexToDimensionPixelSize(typedValue.data, metrics)
        }

        // Returns 0 if neither attribute resolves.
        return height
    }

    @JvmStatic
    fun getIntProperty(default: Int, key: String, flags: Int): Int {
        // Bit 0x08 of flags raises the upper bound to Int.MAX_VALUE, and the lower bound is always
        // 1. For example, flags 0 with the property "0" throws. Since the bound never exceeds
        // Int.MAX_VALUE, a value that passes the range check fits in an Int.
        val maxLimit = if ((flags and 0x08) != 0) Int.MAX_VALUE.toLong() else 0x1FFFFEL
        // default came from an Int, so returning it unchecked also narrows back safely.
        return getLongProperty(key, default.toLong(), 1L, maxLimit).toInt()
    }
}
