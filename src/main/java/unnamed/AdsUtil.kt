/*
 * Collects Android helpers: pixel and dp conversion using display density, Play Billing helpers
 * for response codes, prices and product ids, parsing of ad values from JSON, a Firebase Remote
 * Config start-up routine, and terminal operators over the project's Flow type. Each flow operator
 * gives a ValueHolder2 cell to a collector, then collects. A FlowAbortException carrying that same
 * collector counts as an early stop and is swallowed after a cancellation check. last and
 * firstMatching seed the cell with SystemUtils.NULL_SENTINEL, so "no element" can be told apart
 * from a null element.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import dramerex.ae1
import dramerex.q7
import dramerex.s7

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject

import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

object AdsUtil {

    @JvmField
    var maxValue: Int? = null

    val completingAlready = TaggedString("COMPLETING_ALREADY")
    val completingWaitingChildren = TaggedString("COMPLETING_WAITING_CHILDREN")
    val completingRetry = TaggedString("COMPLETING_RETRY")
    val tooLateToCancel = TaggedString("TOO_LATE_TO_CANCEL")
    val sealedMarker = TaggedString("SEALED")
    val falseFlag = EmptyState(false)
    val trueFlag = EmptyState(true)
    val valueFactory13 = ValueFactory(13)
    val valueFactory9 = ValueFactory2(9)

    @JvmStatic
    fun createResult(context: Context, type: Int, s: String): BillingResult {
        // Only the code and debug message reach the result, so createResult(ctx, 0, "ok") passes
        // isSuccess.
        return BillingResult.newBuilder().setResponseCode(type).setDebugMessage(s).build()
    }

    fun getContentHeightDp(activity: Activity): Pair<Int, Int> {
        val first: Int
        val second: Int
        // A missing window or content view yields (0, 0); otherwise top and bottom are pixel edges
        // relative to the view's parent.
        val content = activity.window?.findViewById<View>(android.R.id.content)?.let { view ->
            view.top to view.bottom
        } ?: (0 to 0)
        first = content.first
        second = content.second
        // Int divided by the Float density is a float division, rounded by roundFloat; a top of 63
        // px at density 2.625 gives 24 dp.
        val topDp = ViewBinder.roundFloat(first / activity.resources.displayMetrics.density)
        val tHDp = ViewBinder.roundFloat(second / activity.resources.displayMetrics.density)
        return Pair(topDp, tHDp)
    }

    @JvmStatic
    fun unwrapValue(o: Any?): Any? {
        // Gives the wrapped value of a ValueHolder3, but the argument itself when it is not one or
        // when its value is null.
        val result = if (o is ValueHolder3){
            o.value
        }else{
            null
        }

        return result ?: o
    }

    /**
     * For example, 150 px at density 3.0 gives 50 dp.
     */
    fun pxToDp(context: Context, i: Int): Int {
        return ViewBinder.roundFloat(i / context.resources.displayMetrics.density)
    }

    @JvmStatic
    fun readPayload(activity: BaseWindowActivity, key: String?, subKey: String): AppConstants {
        val s2: String = PayloadReader.defaultKey
        // A fresh AppConstants is passed as the default, and the returned object is cast back to
        // AppConstants.
        return PayloadReader.read(activity, key, subKey, AppConstants()) as AppConstants
    }

    @JvmStatic
    fun formatString(i: Int, s: String): String {
        return ConcatHashUtils.appendInt(i, s)
    }

    @JvmStatic
    fun getPriceMicros(product: ProductDetails): Long {

        var result = 0L
        // Only "inapp" products are read through the one-time offer; every other type is treated
        // as a subscription, and missing offer details leave the price at 0.
        if ("inapp" == product.productType) {
            val offer: ProductDetails.OneTimePurchaseOfferDetails? = product.oneTimePurchaseOfferDetails
            if (offer != null) {
                result = offer.priceAmountMicros
            }
        } else {
            val list: List<ProductDetails.SubscriptionOfferDetails>? = product.subscriptionOfferDetails
            if (list != null) {

                val itemData = findFirstPending(list)
                // Takes the first pricing phase of the chosen offer; an offer with an empty phase
                // list would throw here.
                result = itemData.pricingPhases.pricingPhaseList[0].priceAmountMicros
            }
        }

        return result
    }

    // Prefers the first offer without an offer id (the base plan), falling back to the first offer.
    @JvmStatic
    fun findFirstPending(list: List<ProductDetails.SubscriptionOfferDetails>): ProductDetails.SubscriptionOfferDetails {
        // Precondition is a non-empty list: with no null offerId, list[0] throws
        // IndexOutOfBoundsException on an empty list.
        for(item in list){
            if(item.offerId == null){
                return item
            }
        }

        return list[0]
    }

    /**
     * Parses an ad value whose type and precision are given as numbers.
     */
    @JvmStatic
    fun parseAdValueNumeric(jsonObject: JsonObject): q7? {
        return try {
            // Parse numeric type
            val typeNum = jsonObject.get("type_num").asInt
            // Gson's get returns null for a missing member, so an absent key fails at asInt and
            // lands in the catch below.
            val typeNew = s7.case_(typeNum)

            // Parse value in micros
            val valueMicros = jsonObject.get("value").asLong

            // Parse numeric precision
            val precisionNum = jsonObject.get("precision_num").asInt
            // For example, precision_num 3 maps to PRECISE, while any unlisted number, such as 0,
            // maps to UNKNOWN.
            val precisionNew = when (precisionNum) {
                1 -> PrecisionType.ESTIMATED
                2 -> PrecisionType.PUBLISHER_PROVIDED
                3 -> PrecisionType.PRECISE
                else -> PrecisionType.UNKNOWN
            }

            // Parse currency code
            val currencyCodeNew = jsonObject.get("currency").asString

            // The value stays in micros, exactly as stored in the JSON.
            q7(
                typeNew,
                valueMicros,
                precisionNew,
                currencyCodeNew
            )
        } catch (e: Exception) {
            // Any failure, such as a missing field or a non-numeric string, is recorded with its
            // message (or class name when the message is null), and null is returned instead of
            // throwing.
            ViewBinder.toErrorResult(e).s.add(e.message ?: e.javaClass.name)
            null
        }
    }

    /**
     * Check if billing operation was successful.
     */
    @JvmStatic
    fun isSuccess(result: BillingResult): Boolean {
        // Response code 0 is the Play Billing OK code.
        return result.responseCode == 0
    }

    /**
     * Get human-readable name for billing response code.
     */
    @JvmStatic
    fun responseCodeName(responseCode: Int): String {
        // Codes outside the table keep their number, so 99 becomes "UNKNOWN(99)".
        return when (responseCode) {
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            -1 -> "SERVICE_DISCONNECTED"
            -2 -> "FEATURE_NOT_SUPPORTED"
            12 -> "NETWORK_ERROR"
            else -> "UNKNOWN($responseCode)"
        }
    }

    /**
     * Each edge is converted on its own: Rect(30, 60, 330, 660) at density 3.0 becomes Rect(10,
     * 20, 110, 220).
     */
    fun rectToDp(context: Context, rect: Rect): Rect {
        return Rect(
                ViewBinder.roundFloat(rect.left / context.resources.displayMetrics.density),
                ViewBinder.roundFloat(rect.top / context.resources.displayMetrics.density),
                ViewBinder.roundFloat(rect.right / context.resources.displayMetrics.density),
                ViewBinder.roundFloat(rect.bottom / context.resources.displayMetrics.density)
        )
    }

    /**
     * Returns the width and height of the activity's content view in dp, or (0, 0) without one.
     */
    fun getContentSizeDp(activity: Activity): Pair<Int, Int> {
        // Android views report a width and height of 0 until they are laid out, so early calls can
        // return (0, 0) even with a view.
        val view = activity.window?.findViewById<View>(android.R.id.content)
        val (wPx, hPx) = view?.let { it.width to it.height } ?: (0 to 0)
        val wDp = ViewBinder.roundFloat(wPx / activity.resources.displayMetrics.density)
        val hDp = ViewBinder.roundFloat(hPx / activity.resources.displayMetrics.density)
        return Pair(wDp, hDp)
    }

    suspend fun <T> last(flow: Flow): T {

        // The sentinel lets a null element be told apart from an empty flow once collection ends.
        var result: ValueHolder2 = ValueHolder2(0).apply {
            value = SystemUtils.NULL_SENTINEL
        }
        val collector = ValueEmitter(0, result)
        try {
            flow.collect(collector)
        }catch (e: FlowAbortException){
            // An abort raised for a different collector belongs to an outer operator and must
            // propagate; our own abort means collection stopped on purpose.
            if (e.value !== collector) {
                throw e
            } else {
                AppStorageUtils.throwIfCancelled(coroutineContext)
            }
        }

        val r = result.value
        // If the cell still holds the sentinel, no element was stored, so this throws.
        if(r === SystemUtils.NULL_SENTINEL){
            throw NoSuchElementException("Expected at least one element")
        }else{
            return r as T
        }
    }

    @JvmStatic
    fun getFirstProductId(purchase: Purchase): String? {
        // Returns null when the purchase lists no products.
        return purchase.products.firstOrNull()
    }

    fun <T> buffer(
        flow: Flow,
        capacity: Int
    ): Flow {
        // -2 and -1 are the special buffered and conflated capacities
        require(capacity >= 0 || capacity == -2 || capacity == -1) {
            "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
        }
        // For example, buffer(f, -1) becomes capacity 0 with overflow mode 2, while buffer(f, 64)
        // or buffer(f, -2) keeps its capacity with mode 1.
        var bufferCapacity = capacity
        val onBufferOverflow: Int
        if (capacity == -1) {
            bufferCapacity = 0
            onBufferOverflow = 2
        } else {
            onBufferOverflow = 1
        }
        // A ScopeFactory builds the buffered flow itself; any other flow is wrapped in a
        // CollectFlowProducer with the same settings.
        return when (flow) {
            is ScopeFactory -> flow.create(
                EmptyContext2.INSTANCE,
                bufferCapacity,
                onBufferOverflow
            )
            else -> CollectFlowProducer(
                flow,
                EmptyContext2.INSTANCE,
                bufferCapacity,
                onBufferOverflow
            )
        }
    }

    @JvmStatic
    suspend fun <T> firstMatching(
        flow: Flow,
        predicate: SuspendInvoker
    ): T {

        val result: ValueHolder2 = ValueHolder2(0).apply {
            value = SystemUtils.NULL_SENTINEL
        }

        // The predicate and the result cell both go to the collector, following the same abort
        // handling as last.
        val collector = SuspendEmitter(3, predicate, result)
        try {
            flow.collect(collector)
        } catch (e: FlowAbortException) {
            if (e.value !== collector)
                throw e
            else
                AppStorageUtils.throwIfCancelled(coroutineContext)
        }

        val r = result.value
        // The sentinel survives only if no element was stored, which becomes
        // NoSuchElementException.
        return if (r === SystemUtils.NULL_SENTINEL) {
            throw NoSuchElementException("Expected at least one element matching the predicate")
        }else{
            r as T
        }
    }

    @JvmStatic
    fun getDefaultColor(context: Context): Int {
        // theme colour attribute, grey when it is not set
        return ThemeAttributes.getColor(context, 2130968923, -8355712)
    }

    @JvmStatic
    fun StringBuilder.appendTo(element: Any?, transform: UnaryFunction?) {
        when {
            // A transform always wins; otherwise a null element matches CharSequence? and
            // StringBuilder appends "null", so the else branch never sees null.
            transform != null -> append(transform.invoke(element) as CharSequence?)
            element is CharSequence? -> append(element)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    @JvmStatic
    @Synchronized
    fun getMaxValue(): Int{

        // Synchronized so concurrent first calls agree; a value already set in the field, say 5,
        // is kept and returned.
        if(maxValue == null){
            maxValue = Int.MAX_VALUE
        }

        return maxValue!!
    }

    @JvmStatic
    fun initRemoteConfig(): EventSink {

        val res = RemoteConfigHolder.remoteConfig
        // A closed holder is returned at once, so repeated calls do no further work.
        if(res.closed)
            return res

        // Without a FirebaseRemoteConfig target the holder is returned unchanged.
        val config = res.target as FirebaseRemoteConfig? ?: return res

        try {

            val context = BaseApplication.instance

            ActivityProvider.prepare()

            val prefs = DefaultPool.pool.getOrCreateEntry("_RemoteConfig")
            // A stored "udrc" flag set to true skips fetching and activation; it defaults to
            // false.
            val disabled = prefs.getBoolean("udrc",false)

            if(res.closed) {

                if(disabled) return res
                val ops = arrayOfNulls<Task<*>>(2)
                val task = config.籩.虆()
                val task1 = config.驂.虆()
                ops[0] = task
                ops[1] = task1

                // whenAllComplete finishes whether the two tasks succeed or fail, so activate runs
                // in either case.
                Tasks.whenAllComplete(*ops).continueWithTask(config.髍, com.google.android.gms.tasks.Continuation<List<Task<*>>, Task<Boolean>> { config.activate() })
                return res
            }

            // Marking closed before calling the config makes later calls return at the first
            // check.
            res.closed = true

            config.籩()

            if(disabled){
                return res
            }

            config.case_()

        }catch (t: Throwable){
            // Any throwable is logged under "InitAndFetch", and the holder is still returned.
            ActivityProvider.logError("InitAndFetch",t)
        }

        return res
    }

    // Returns the value of the first emitted element, or null when the flow is empty.
    suspend fun <T> firstOrNull(flow: Flow): T? {

        // No sentinel is stored here, so an empty flow cannot be told apart from a first element
        // equal to the cell's initial value.
        val result: ValueHolder2 = ValueHolder2(0)
        val collector = ValueEmitter(1, result)
        try {
            flow.collect(collector)
        } catch (e: FlowAbortException) {
            if (e.value !== collector)
                throw e
            else
                AppStorageUtils.throwIfCancelled(coroutineContext)
        }

        return result.value as T?
    }

    fun <T> Flow.asSharedFlow(): Flow {
        return when{
            // Values that are already a ValueHolder or a CollectingFlow are returned as is, which
            // avoids double wrapping.
            this is ValueHolder -> this
            this is CollectingFlow -> {
                this
            }
            else -> CollectingFlow(this)
        }
    }

    fun dpToPx(context: Context, i: Int): Int{
        val v = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            i.toFloat(), context.resources.displayMetrics)

        // toInt truncates rather than rounds: 10 dp at density 2.625 is 26.25 px, which becomes
        // 26.
        return v.toInt()
    }

    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    suspend fun <T> Flow.collectSafely(collector: FlowCollector<Any?>): Serializable? {

        val result: ValueHolder2 = ValueHolder2(0)
        // Normal completion returns null; a failure goes through the checks below.
        try {
            collect(SafeFlowCollector(collector, result))
            return null
        }catch (e: Throwable){

            // When the caught exception is the one recorded in the cell, it is rethrown unchanged
            // at the end.
            val thr = result.value as Throwable?
            if(thr == null || thr != e){
                val job = coroutineContext[TypedHandler.VARIANT_SIX]
                val cancellationException = if(job?.isCancelled == true) {

                    job.getCancellationException()
                }else{
                    null
                }

                // An exception equal to the cancellation exception of the context's cancelled Job
                // is rethrown as is.
                if(job?.isCancelled != true
                    || cancellationException == null
                    || cancellationException != e) {

                    // With nothing recorded, the exception is returned as a value rather than
                    // thrown.
                    if (thr == null) {
                        return e
                    } else {
                        // A recorded throwable outranks a cancellation, which is attached to it as
                        // suppressed; otherwise the new exception wins and carries the recorded
                        // one.
                        if (e is CancellationException) {
                            thr.addSuppressed(e)
                            throw thr
                        }else {
                            e.addSuppressed(thr)
                            throw e
                        }
                    }
                }

                throw e
            }

            throw e
        }
    }

    suspend fun <T> Flow.collectWithTransform(
        transform: SuspendInvoker
    ){

        val concurrency = FlowDefaults.defaultConcurrency
        val action = EmitCollector(transform, null)
        // The transform is wrapped in a ShapeCopyTask with capacity -2 and mode 1. Buffering with
        // capacity 0 takes buffer's (0, mode 1) path, and collection runs to completion through
        // NoOpCollector.INSTANCE.
        buffer<Any?>(ShapeCopyTask(action,this,EmptyContext2.INSTANCE,-2,1), 0).collect(NoOpCollector.INSTANCE)
    }
}
