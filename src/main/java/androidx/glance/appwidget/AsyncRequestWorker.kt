/*
 * Runs one WorkManager job that decodes a single serialized request from its input data and hands
 * it to a receiver class loaded by name. The request is parsed in a property initializer, so a
 * parse exception surfaces when the worker is constructed, not inside doWork. doWork tests the
 * request's checks in order and handles only the first that matches. Two branches first rebuild a
 * Bundle from raw parcel bytes. Receivers are built by reflection through the companion's case_,
 * and any branch whose receiver comes back null does nothing.
 */
package androidx.glance.appwidget

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.glance.appwidget.action.ActionCallbackBroadcastReceiver
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.proto.LayoutProto
import androidx.glance.appwidget.protobuf.Internal
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

internal class AsyncRequestWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    /**
     * Pins doWork and the scope handed to receivers to the shared Dispatchers.Default pool.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.Default

    /**
     * Read from the byte array stored under KEY_REQUEST and decoded once per worker instance;
     * every branch of doWork reads this same object.
     */
    private val 襹: LayoutProto.AsyncRequest =
        LayoutProto.AsyncRequest.parseFrom(parameters.inputData.getByteArray(KEY_REQUEST))

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        // Only the first true check runs; when none matches, control falls straight to the result
        // returned at the end.
        when {
            襹.轞() -> {
                val update = 襹.覿()
                val receiver = Companion.case_(update.鰷())
                if (receiver != null) {
                    // Passing the coroutineScope receiver means coroutines launched in it must
                    // finish before coroutineScope, and so doWork, returns.
                    receiver.籩(this, applicationContext, update.鐪().toIntArray())
                }
            }
            襹.釂() -> {
                val delete = 襹.欒()
                val receiver = Companion.case_(delete.鰷())
                if (receiver != null) {
                    receiver.case_(this, applicationContext, delete.鐪().toIntArray())
                }
            }
            襹.讌() -> {
                val lambda = 襹.碁()
                val receiver = Companion.case_(lambda.欒())
                if (receiver != null) {
                    val appWidgetId = lambda.鰷()
                    val key = lambda.鑸()
                    receiver.虆(this, applicationContext, appWidgetId, key)
                }
            }
            襹.鷦() -> {
                val callback = 襹.鰝()
                val className = callback.鰷()
                val params = callback.鑸()
                val size = params.size()
                val bytes: ByteArray
                // A zero-length payload skips the copy and takes Internal.虆 instead of allocating
                // a new array.
                if (size == 0) {
                    bytes = Internal.虆
                } else {
                    bytes = ByteArray(size)
                    params.籜(size, bytes)
                }
                // unmarshall leaves the parcel positioned after the data, so rewinding to 0 is
                // needed for the Bundle to read from the start; the parcel goes back to the pool
                // once the Bundle exists.
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                val bundle = Bundle.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                ActionCallbackBroadcastReceiver.Companion.case_(bundle)
                RunCallbackAction.Companion.case_(className)
                // The call above is not expected to return normally.
                throw NullPointerException()
            }
            襹.譸() -> {
                GlanceAppWidgetManager(applicationContext).case_()
            }
            襹.贕() -> {
                val changed = 襹.鰳()
                val receiver = Companion.case_(changed.欒())
                if (receiver != null) {
                    val appWidgetId = changed.鑸()
                    val options = changed.鰷()
                    val size = options.size()
                    val bytes: ByteArray
                    if (size == 0) {
                        bytes = Internal.虆
                    } else {
                        bytes = ByteArray(size)
                        options.籜(size, bytes)
                    }
                    // Same parcel round trip as in the callback branch, rebuilding the options
                    // Bundle that is passed with the widget id.
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    val bundle = Bundle.CREATOR.createFromParcel(parcel)
                    parcel.recycle()
                    receiver.髍(this, applicationContext, appWidgetId, bundle)
                }
            }
        }
        ListenableWorker.Result.case_()
    }

    companion object {
        private val KEY_REQUEST = "request"

        /**
         * Loads the named class and calls its no-argument constructor; a class that is not a
         * GlanceAppWidgetReceiver yields null, while a missing class or one without that
         * constructor throws out of doWork.
         */
        fun case_(className: String): GlanceAppWidgetReceiver? {
            return Class.forName(className).getDeclaredConstructor().newInstance() as? GlanceAppWidgetReceiver
        }
    }
}
