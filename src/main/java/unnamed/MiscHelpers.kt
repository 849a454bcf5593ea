/*
 * Provides helpers for condition polling, building a native-ad record, null-tolerant comparison,
 * file and directory handling, accessibility node lookup and batch-task notifications. The polling
 * methods first check a condition on the main immediate dispatcher. They then go through
 * runRetryLoop on the default dispatcher, which turns a negative timeout into an unbounded one and
 * runs the timeout action back on the main dispatcher. showBatchProgressNotification posts under
 * id 103 and cancelBatchProgressNotification cancels that same id, so the ongoing progress notice
 * can be removed once a batch ends.
 */
package unnamed

import dramerex.dm1
import dramerex.fm1
import dramerex.v23

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager

import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd
import com.google.android.gms.common.util.IOUtils
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

object MiscHelpers {

    val scopeKey = ApiLevelHelper(22)
    val pool = PoolableSlot(14)
    val dispatcherPool = PoolableSlot(10)
    /**
     * Checks condition once on the main immediate dispatcher through SwitchedSuspendLambda with
     * index 0. Only when that first check is true does it move to the default dispatcher and start
     * the timed loop with variant 0. runWithDelay does the opposite and enters the loop when the
     * first check is false.
     */
    @JvmStatic
    suspend fun runWithRetry(intervalMillis: Long, timeoutMillis: Long, onTimeout: LazyConfigProvider, condition: ResultSupplier) {
        val satisfied = withContext(AppDispatchers.mainImmediateContext, SwitchedSuspendLambda(condition, null, 0) as suspend CoroutineScope.() -> Boolean)
        if (satisfied) {
            withContext(AppDispatchers.defaultContext) {
                runRetryLoop(timeoutMillis, intervalMillis, condition, onTimeout, 0)
            }
        }
    }

    // A negative timeout means no limit; when the timeout expires, onTimeout runs on the main dispatcher.
    private suspend fun runRetryLoop(timeoutMillis: Long, intervalMillis: Long, condition: ResultSupplier, onTimeout: ResultSupplier, variant: Int) {
        // Example: 5000 gives a 5000 ms limit and -1 becomes Long.MAX_VALUE, which is effectively
        // unlimited. A timeout of 0 stays 0, so withTimeout expires at once and the timeout action
        // runs.
        val retry: Long = when {
            timeoutMillis >= 0 -> timeoutMillis
            else -> Long.MAX_VALUE
        }
        try {
            // PeriodicRefreshLoop receives the interval, condition and variant and decides inside
            // itself when to stop. Only a timeout is caught below; any other exception reaches the
            // caller.
            withTimeout(retry, PeriodicRefreshLoop(intervalMillis, condition, null, variant) as suspend CoroutineScope.() -> Unit)
        } catch (e: TimeoutCancellationException) {
            // The timeout action uses switch index 2 for variant 0 and 5 for variant 1, so each
            // polling entry point has its own branch. Catching the timeout means the caller
            // returns normally.
            withContext(AppDispatchers.mainImmediateContext, SwitchedSuspendLambda(onTimeout, null, if (variant == 0) 2 else 5) as suspend CoroutineScope.() -> Any?)
        }
    }
    /**
     * Fills a new fm1 from ad's text assets, extras and placement. It calls AdFailures.fail() and
     * returns null when ad.f() is non-null and SetUtils.findFirst finds an element in it.
     */
    fun buildNativeAd(
        ad: ContentBase,
        adChoicesPlacement: AdChoicesPlacement
    ): fm1? {
        val nativeAd: fm1 = fm1().apply {
            b = dm1.NATIVE
            a = 6
        }

        val mediaContent = ad.f()
        if (mediaContent != null && SetUtils.findFirst(mediaContent) != null) {
            AdFailures.fail()
            return null
        }
        nativeAd.f = null

        ad.getIcon()
        nativeAd.g = null

        // Only non-null assets are copied. An ad with a headline and body but no store or price
        // adds just the "headline" and "body" keys. putAll merges into whatever d already holds.
        nativeAd.d.putAll(
            mapOf(
                "headline" to ad.getHeadline(),
                "body" to ad.getBody(),
                "advertiser" to ad.getAdvertiser(),
                "call_to_action" to ad.getCallToAction(),
                "store" to ad.getStore(),
                "price" to ad.getPrice()
            ).filterValues { it != null }.mapValues { it.value!! }
        )

        nativeAd.k = ad.a()
        // A new v23 is attached only when the ad reports video content; otherwise m is null.
        nativeAd.m = if (ad.getHasVideoContent()) v23() else null
        nativeAd.r = ad.getExtras()
        nativeAd.s = ad.e()
        nativeAd.t = ad.c()
        nativeAd.u = adChoicesPlacement


        return nativeAd
    }
    /**
     * Identical references, including two nulls, compare as 0, and null sorts before any value:
     * (null, 3) gives -1 and (3, null) gives 1. Otherwise it uses the first value's compareTo,
     * which can throw if the two types are not comparable with each other.
     */
    @JvmStatic
    fun compareNullable(comparable: Comparable<*>?, comparable2: Comparable<*>?): Int {
        return if (comparable === comparable2) 0
        else if (comparable == null) -1
        else if (comparable2 == null) 1
        else @Suppress("UNCHECKED_CAST") (comparable as Comparable<Any>).compareTo(comparable2 as Any)
    }
    /**
     * Builds text such as "3/10 (name)" using the display name from NetworkUtils. It posts under
     * id 103 with a bar showing progress out of total.
     */
    @JvmStatic
    fun showBatchProgressNotification(
        activity: FragmentActivity,
        title: String,
        progress: Int,
        total: Int
    ) {
        val text: String = "$progress/$total"
        val netInfo = NetworkUtils.getInstance()
        showLowBatteryNotification(
            activity,
            103,
            title,
            text + " (" + netInfo.getDisplayName() + ")",
            progress,
            total
        )
    }
    /**
     * Deletes children depth-first, since File.delete fails on a non-empty directory, and
     * listFiles is null for a plain file. A missing file counts as success. A failed child makes
     * the result false, but the other children and the parent delete are still attempted.
     */
    fun deleteRecursively(file: File): Boolean {
        if (!file.exists()) {
            return true
        }

        val fileList = file.listFiles()
        var success = true
        fileList?.forEach {
            if (it == null || !deleteRecursively(it)) {
                success = false
            }
        }

        return if (file.delete() && success) true else false
    }
    /**
     * By default polls every 100 ms with no limit. It goes through runWithDelay, so the loop runs
     * only when the first check fails.
     */
    suspend fun runWithRetryDefaults(
        intervalMillis: Long = 100, timeoutMillis: Long = -1,
        condition: ResultSupplier,
    ) {
        runWithDelay(intervalMillis, timeoutMillis, LazyConfigProvider(9), condition)
    }

    /**
     * Bit 0 of flags picks a 100 ms interval instead of 200 ms, and bit 1 removes the 5000 ms
     * limit. For example, flags 3 gives 100 ms with no limit, and flags 0 gives 200 ms with a 5 s
     * limit.
     */
    suspend fun runWithTimeoutDefaults(condition: ResultSupplier, flags: Int) {
        val shortInterval = flags and 1 != 0
        val noTimeout = flags and 2 != 0
        runWithRetry(
            if (shortInterval) 100 else 200,
            if (noTimeout) -1 else 5000,
            LazyConfigProvider(9),
            condition
        )
    }

    /**
     * Returns null when either name is empty. Otherwise it creates baseDir/dirName if missing and
     * returns a File for fileName inside it, without creating that file.
     */
    fun createChildFile(dirName: String, baseDir: File, fileName: String): File? {
        if (TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) {
            return null
        } else {
            var dir: File? = null
            if (!TextUtils.isEmpty(dirName)) {
                dir = File(baseDir, dirName)
                ensureFile(dir, false)
            }

            return File(dir, fileName)
        }
    }

    /**
     * Posts nothing unless the "batch_task_done_noty" preference is true (it defaults to false)
     * and notifications are enabled. The result is an auto-cancelling, high-priority notice under
     * id 108 that opens the main activity.
     */
    @JvmStatic
    fun showBatchDoneNotification(activity: BaseWindowActivity) {
        val clearCacheMode = BatchTaskPrefWnd.CLEAR_CACHE_MODE_DEFAULT
        val sharedPrefs =
            PreferenceManager.getDefaultSharedPreferences(activity)

        if (sharedPrefs.getBoolean("batch_task_done_noty", false)) {
            if (NotificationChannels.notificationsEnabled(activity)) {
                val netInfo = NetworkUtils.getInstance()
                val mainActivity = netInfo.mainActivity
                val intent = Intent(activity, mainActivity)
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
                val createActivityPendingIntent = NetworkUtils.createActivityPendingIntent(
                    activity,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val channelId = NotificationChannels.ensureChannelFor(activity, "batch_task_done")
                val builder = NotificationCompat.Builder(activity, channelId).apply {
                    setColor(AdsUtil.getDefaultColor(activity))
                    setSmallIcon(R.drawable.ic_block_white_48)
                    val contentTitle = activity.getString(R.string.task_finished_cap)
                    setContentTitle(contentTitle)
                    val contentText = netInfo.getDisplayName()
                    setContentText(contentText)
                    setPriority(
                        NotificationCompat.PRIORITY_HIGH)
                    setAutoCancel(true)
                    setOnlyAlertOnce(true)
                    setContentIntent(createActivityPendingIntent)
                }
                val noty = builder.build()
                // With no ringtone chosen, the default-sound bit is cleared and sound and audio
                // attributes are set to null so the notice is silent. Otherwise the chosen URI is
                // used as the sound.
                val can: Uri? = BatchTaskPrefWnd.getDoneNotyRingtone(activity)
                if (can == null) {
                    noty.defaults = noty.defaults and Notification.DEFAULT_SOUND.inv()
                    noty.sound = null
                    noty.audioAttributes = null
                } else {
                    noty.sound = can
                }
                // Errors from the notification service are swallowed, so a failed post never
                // reaches the caller.
                try {
                    (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(108, noty)
                } catch (e: Exception) {
                }
            }
        }
    }
    /**
     * Uses isKeyguardLocked on API 28 and later and inKeyguardRestrictedInputMode before that. It
     * returns false when the service is not a KeyguardManager, including when it is null.
     */
    @JvmStatic
    fun isKeyguardLocked2(context: ContextWrapper): Boolean {
        val service = context.getSystemService(Context.KEYGUARD_SERVICE)
        if (service is KeyguardManager) {
            val b = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                service.isKeyguardLocked
            } else {
                @Suppress("DEPRECATION")
                service.inKeyguardRestrictedInputMode()
            }
            return b
        }
        return false
    }

    /**
     * With aggressive set, a regular file at the path is deleted first so mkdirs can put a
     * directory there. The mkdirs result is not checked.
     */
    fun ensureFile(file: File, aggressive: Boolean) {
        if (aggressive) {
            if (file.exists() && !file.isDirectory) {
                file.delete()
            }
        }
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Emits each channel element in order until the channel closes. A ThrowingFlowCollector makes
     * it rethrow that collector's stored throwable before reading anything. With consume set, the
     * channel is cancelled on both normal and failed completion. A failure that is not already a
     * cancellation is wrapped so the channel keeps the cause, and the original error is always
     * rethrown.
     */
    suspend fun collectChannel(
        emitter: FlowCollector<Any?>,
        channel: ReceiveChannel<Any?>,
        consume: Boolean
    ) {
        if (emitter is ThrowingFlowCollector) {
            throw emitter.throwable
        }
        try {
            for (element in channel) {
                emitter.emit(element)
            }
        } catch (e: Throwable) {
            if (consume) {
                channel.cancel(
                    e as? CancellationException ?: ViewBinder.newCancellation(
                        "Channel was consumed, consumer had failed",
                        e
                    )
                )
            }
            throw e
        }
        if (consume) {
            channel.cancel(null)
        }
    }
    /**
     * Removes the progress notice posted under id 103 and ignores any service error.
     */
    @JvmStatic
    fun cancelBatchProgressNotification(activity: FragmentActivity) {
        try {
            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                ).cancel(103)
        } catch (e: Exception) {
        }
    }
    /**
     * Finds the node's position by comparing each of its parent's children with equals. It returns
     * -1 when there is no parent, no child matches, or any call throws.
     */
    fun indexInParent(node: AccessibilityNodeInfo): Int {
        try {
            val parent = node.parent
            if (parent != null) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChild(i)
                    if (child != null && child == node) return i
                }
            }
        } catch (e: Exception) {
        }
        return -1
    }

    /**
     * Writes data in one call and returns true. Any IOException, including a failure to open the
     * file, gives false, and the stream is closed in every case. On API 34 and later the file is
     * marked read-only once the stream is open.
     */
    fun writeBytesToFile(file: File, data: ByteArray): Boolean {
        var fos: FileOutputStream? = null
        return try {
            fos = FileOutputStream(file)
            if (Build.VERSION.SDK_INT
                >= 34
            ) {
                file.setReadOnly()
            }
            fos.write(data)
            fos.flush()
            true
        } catch (e: IOException) {
            false
        } finally {
            IOUtils.closeQuietly(fos)
        }
    }
    /**
     * Checks condition once on the main immediate dispatcher with index 3. When it is false,
     * polling continues on the default dispatcher with variant 1, whose timeout branch uses index
     * 5.
     */
    @JvmStatic
    suspend fun runWithDelay(
        intervalMillis: Long, timeoutMillis: Long,
        onTimeout: LazyConfigProvider, condition: ResultSupplier,
    ) {
        val satisfied =
            withContext(AppDispatchers.mainImmediateContext, SwitchedSuspendLambda(condition, null, 3) as suspend CoroutineScope.() -> Boolean)
        if (!satisfied) {
            withContext(AppDispatchers.defaultContext) {
                runRetryLoop(timeoutMillis, intervalMillis, condition, onTimeout, 1)
            }
        }
    }


    /**
     * notificationPriority is used as the notification id, so a post with the same id replaces the
     * earlier one. It builds an ongoing, max-priority notice on the "bl_run_job" channel with a
     * bar of progress out of max, and does nothing when notifications are disabled.
     */
    fun showLowBatteryNotification(
        context: Context,
        notificationPriority: Int,
        title: String,
        text: String,
        progress: Int,
        max: Int
    ) {
        if (NotificationChannels.notificationsEnabled(context)) {
            val netInfo = NetworkUtils.getInstance()
            val mainActivity = netInfo.mainActivity
            val intent = Intent(context, mainActivity)
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
            val createActivityPendingIntent = NetworkUtils.createActivityPendingIntent(
                context,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val channelId =
                NotificationChannels.ensureChannel(context, "bl_run_job", null)
            val builder = NotificationCompat.Builder(context, channelId).apply {
                setColor(AdsUtil.getDefaultColor(context))
                setSmallIcon(R.drawable.ic_battery_alert_white_48)
                val contentTitle = title
                setContentTitle(contentTitle)
                val contentText = text
                setContentText(contentText)
                setProgress(max, progress, false)
                setOngoing(true)
                setPriority(
                    NotificationCompat.PRIORITY_MAX)
                setContentIntent(createActivityPendingIntent)
            }

            // A fixed when of 0 replaces the current time, so repeated progress updates keep the
            // same timestamp.
            builder.setWhen(0)
            try {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                    notificationPriority,
                    builder.build()
                )
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Each call builds a new NonRetryingFuture from a null argument.
     */
    @JvmStatic
    fun newEmptyCache(): NonRetryingFuture {
        return NonRetryingFuture(null)
    }
}
