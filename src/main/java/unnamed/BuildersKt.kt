/*
 * Top-level helpers that start and run coroutines and gather device and app details for a report.
 * The builders resolve a context first, then pick a coroutine object by start mode or dispatcher
 * and run the block on it: async and launch return a handle, runBlockingWith parks the calling
 * thread until completion, and withContextImpl may return COROUTINE_SUSPENDED. The timeout
 * variants all go through runTimeoutCoroutine. Other helpers check picture-in-picture support,
 * compute progression bounds, hash two inputs and write backup status into a StringBuilder. The
 * only shared mutable state is dateFormat, created lazily under formatTimestamp's lock.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.lorsaza.gphone.base.app.backup.blFullBackupAgent

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Created on first use by formatTimestamp. The field is public and mutable, so only access through
 * that synchronized function is serialized.
 */
@JvmField
var dateFormat: SimpleDateFormat? = null

@JvmField
var defaultLevel = 2

@JvmField
val indexedSymbol = IndexedSymbol(3)

@JvmField
val sizedSymbolLarge = SizedSymbol(20)

@JvmField
val sizedSymbolSmall = SizedSymbol(2)

/**
 * SimpleDateFormat is not thread-safe, so the lock covers both the lazy creation and the format
 * call. The Long is formatted as epoch milliseconds in the default time zone.
 */
@Synchronized
fun formatTimestamp(time: Long): String {
    if (dateFormat == null) {
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    }
    return dateFormat!!.format(time)
}

fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext {
    // Returns the receiver itself when nothing is being added. Otherwise each element of context
    // is folded onto this by ContextFold(9).
    if (context === EmptyContext2) return this
    return context.fold(this, ContextFold(9, 0.toByte())) as CoroutineContext
}

fun CoroutineScope.asyncCoroutine(
    context: CoroutineContext = EmptyContext2,
    start: Int = 1,
    block: SuspendInvoker
): DeferredJob {
    val newContext = MiscUtils.newCoroutineContext(this, context)
    // Start mode 2 builds a SuspendRunner that takes the block at construction. Any other mode
    // builds a DeferredJob with true. Either way runCoroutine then gets the same mode, and the
    // handle is returned without waiting for the block.
    val deferred = if (start == 2) SuspendRunner(newContext, block) else DeferredJob(newContext, true)
    deferred.runCoroutine(start, deferred, block)
    return deferred
}

fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyContext2,
    start: Int = 1,
    block: SuspendInvoker
): TaskHandle {
    val newContext = MiscUtils.newCoroutineContext(this, context)
    // Mirrors asyncCoroutine: mode 2 builds a CoroutineJob holding the block, and other modes
    // build a LoggingExceptionHandler.
    val job = if (start == 2) CoroutineJob(newContext, block) else LoggingExceptionHandler(newContext, true)
    job.runCoroutine(start, job, block)
    return job
}

fun hasPictureInPicture(context: Context): Boolean {
    return PackageUtils.getPackageManager(context).hasSystemFeature("android.software.picture_in_picture")
}

fun hasPipActivity(context: Context, packageName: String): Boolean {
    // The check needs API 26. On older versions, or when the package info or its activity array is
    // missing, the result is false.
    if (Build.VERSION.SDK_INT < 26) return false
    val pm = PackageUtils.getPackageManager(context)
    val packageInfo = PackageUtils.getPackageInfoSafe(pm, packageName, PackageUtils.highBitFlag or 1L)
    if (packageInfo != null) {
        val activities = packageInfo.activities
        if (activities != null) {
            for (activity in activities) {
                // True as soon as any enabled activity has this flag bit set.
                if (activity.enabled && (activity.flags and 4194304) != 0) {
                    return true
                }
            }
        }
    }
    return false
}

fun isPipAllowed(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < 26) return false
    val uid = android.os.Process.myUid()
    val packageName = context.packageName
    val appOps = context.getSystemService("appops") as AppOpsManager?
    val mode = if (appOps == null) {
        1
    } else {
        try {
            appOps.checkOpNoThrow("android:picture_in_picture", uid, packageName)
        } catch (e: Exception) {
            2
        }
    }
    return mode == 0
}

/**
 * Finds the last value reached from start toward end in steps of step. For example, start 0, end
 * 10, step 3: endRem 1, startRem 0, diff 1, so the result is 9 (0, 3, 6, 9). For start 1 the diff
 * is 0 and the result is 10. When start is already past end in the step's direction, end is
 * returned unchanged.
 */
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        if (start < end) {
            val endMod = end % step
            val endRem = if (endMod < 0) endMod + step else endMod
            val startMod = start % step
            val diff = (endRem - (if (startMod < 0) startMod + step else startMod)) % step
            return end - (if (diff < 0) diff + step else diff)
        }
    } else {
        if (step >= 0) {
            ArgumentChecks.illegalArgument("Step is zero.")
            return 0
        }
        // For a negative step the same is done with its magnitude, counting up from end. For
        // example, start 10, end 0, step -3: startRem 1, endRem 0, so the result is 1 (10, 7, 4,
        // 1).
        if (start > end) {
            val negStep = -step
            val startMod = start % negStep
            val startRem = if (startMod < 0) startMod + negStep else startMod
            val endMod = end % negStep
            val diff = (startRem - (if (endMod < 0) endMod + negStep else endMod)) % negStep
            return (if (diff < 0) diff + negStep else diff) + end
        }
    }
    return end
}

@Throws(NoSuchAlgorithmException::class)
fun digestPrefix(input1: ByteArray, input2: ByteArray): ByteArray? {
    // The hash covers four fixed prefix bytes followed by input1 and input2, in that order.
    val md = MessageDigest.getInstance("SHA-1")
    md.update(byteArrayOf(0, 0, 0, 16))
    md.update(input1)
    md.update(input2)
    val hash = md.digest()
    // The result is 5 bytes: a zero byte, then the first four bytes of the hash.
    return if (hash.size < 4) null else byteArrayOf(0.toByte(), hash[0], hash[1], hash[2], hash[3])
}

fun appendBackupInfo(context: Context, builder: StringBuilder) {
    // The agent's value is read but not used.
    blFullBackupAgent.stateCode
    // This local formatter does not touch the shared dateFormat or its lock.
    val format: Format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    val prefs: SharedPreferences = context.getSharedPreferences("_bl_backup_agent", 0)
    ReportFormatter.appendHeader("app backup/restore", builder)
    val lastRestore = prefs.getLong("lr", 0L)
    // A stored timestamp of 0, which is also the default for a missing key, prints as "none".
    // Counts default to 0.
    ReportFormatter.appendEntry(builder, "restore", if (lastRestore == 0L) "none" else format.format(lastRestore))
    ReportFormatter.appendValue(builder, "restore cnt", prefs.getInt("lrc", 0), false, null)
    val flags = context.applicationInfo.flags
    // Shown as true when bit 0x8000 is set and bit 0x4000000 is clear.
    ReportFormatter.appendValue(builder, "trad. backup", (flags and 0x8000) == 32768 && (flags and 0x4000000) == 0, false, null)
    val lastBackup = prefs.getLong("lb", 0L)
    ReportFormatter.appendEntry(builder, "trad. backup", if (lastBackup == 0L) "none" else format.format(lastBackup))
    ReportFormatter.appendValue(builder, "trad. backup cnt", prefs.getInt("lbc", 0), false, null)
    // Shown as true only when both bits 0x8000 and 0x4000000 are set.
    ReportFormatter.appendValue(builder, "full backup", (context.applicationInfo.flags and 0x4008000) == 67141632, false, null)
    val lastFullBackup = prefs.getLong("lfb", 0L)
    ReportFormatter.appendEntry(builder, "full backup", if (lastFullBackup != 0L) format.format(lastFullBackup) else "none")
    ReportFormatter.appendValue(builder, "full backup cnt", prefs.getInt("lfbc", 0), false, null)
}

// Removes the padding from a frame length, dropping one more byte when flag 8 is set.
fun lengthWithoutPadding(length: Int, flags: Int, padding: Int): Int {
    var remaining = length
    if ((flags and 8) != 0) {
        remaining--
    }
    // For example, length 10, flag 8 set and padding 3 gives remaining 9 and a result of 6.
    // Padding 10 would exceed 9 and go to IoFailures.raise.
    if (padding <= remaining) {
        return remaining - padding
    }
    IoFailures.raise(TextJoin.join(padding, remaining, "PROTOCOL_ERROR padding ", " > remaining length "))
    return 0
}

suspend fun <T> runTimeoutOrNull(
    timeMillis: Long,
    block: SuspendInvoker
): T? {
    // A non-positive limit returns null without running the block.
    if (timeMillis <= 0L) return null
    var timeoutCoroutine: TimeoutCoroutine? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine = TimeoutCoroutine(timeMillis, uCont)
            timeoutCoroutine = coroutine
            runTimeoutCoroutine(coroutine, block)
        }
    } catch (e: ScopeCancellationException) {
        // Only this call's own timeout becomes null. A ScopeCancellationException raised for
        // another job, such as an outer timeout, is rethrown.
        if (e.job !== timeoutCoroutine) throw e
        return null
    }
}

fun runBlockingWith(
    context: CoroutineContext,
    block: SuspendInvoker
): Any? {
    val currentThread = Thread.currentThread()
    // When the context has no ContextDispatcher, the thread's event loop from getCurrent is added
    // to it. Otherwise the thread-local loop is only read, and it may be null.
    val eventLoop = if (context[ContextDispatcher] == null) {
        val threadEventLoop = ThreadLocalHolder.getCurrent()
        val mergedContext = MiscUtils.mergeContexts(EmptyContext2, context.plus(threadEventLoop), true).let {
            // DefaultValues.defaultFirst is added when the merged context still lacks a
            // dispatcher.
            if (it !== DefaultValues.defaultFirst && it[ContextDispatcher] == null) it.plus(DefaultValues.defaultFirst) else it
        }
        BlockingCoroutine(mergedContext, currentThread, threadEventLoop)
    } else {
        val threadEventLoop = ThreadLocalHolder.threadLocal.get() as RunnableQueueExecutor?
        val mergedContext = MiscUtils.mergeContexts(EmptyContext2, context, true).let {
            if (it !== DefaultValues.defaultFirst && it[ContextDispatcher] == null) it.plus(DefaultValues.defaultFirst) else it
        }
        BlockingCoroutine(mergedContext, currentThread, threadEventLoop)
    }

    eventLoop.runCoroutine(1, eventLoop, block)
    val job = eventLoop.joinable
    // acquire and release are paired in try/finally, so the joinable is released even if
    // cancellation throws.
    job?.acquire(false)
    try {
        while (true) {
            // With no joinable the thread parks with no bound and relies on being unparked.
            // isCompleted is checked after taking the park time and before parking.
            val parkTime = if (job != null) job.currentTime() else Long.MAX_VALUE
            if (eventLoop.isCompleted()) break
            LockSupport.parkNanos(eventLoop, parkTime)
            // An interrupt cancels the coroutine with InterruptedException. The loop keeps going
            // until that cancellation completes the coroutine.
            if (Thread.interrupted()) eventLoop.cancelWith(InterruptedException())
        }
    } finally {
        job?.release(false)
    }
    
    val state = AdsUtil.unwrapValue(eventLoop.getState())
    val failure = if (state is FailedState) state else null
    // A failed final state throws its cause. Any other state is returned as the result.
    if (failure == null) return state else throw failure.cause
}

fun runBlockingDefault(
    block: SuspendInvoker
): Any? {
    return runBlockingWith(EmptyContext2, block)
}

suspend fun <T> withContextImpl(
    context: CoroutineContext,
    block: SuspendInvoker
): T? = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
    val callerContext = uCont.context
    // The ContextFold(10) result decides between a plain plus and mergeContexts.
    val finalContext = if (!(context.fold(false, ContextFold(10, 0.toByte())) as Boolean)) {
        callerContext.plus(context)
    } else {
        MiscUtils.mergeContexts(callerContext, context, false)
    }
    
    AppStorageUtils.throwIfCancelled(finalContext)
    // An identical context means the block runs directly in the caller's coroutine, with no
    // dispatch.
    if (finalContext === callerContext) {
        val coroutine = ScopeCoroutine(uCont, finalContext)
        return@sc ProtoUtil.runCoroutineBody(coroutine, true, coroutine, block)
    }

    val key = ContextDispatcher
    // With the same dispatcher the thread context is switched for the body and restored in
    // finally, even when the body throws.
    if (ObjectUtils.sameValue(finalContext[key], callerContext[key])) {
        val coroutine = ThreadContextCoroutine(uCont, finalContext)
        val oldValue = ObjectUtils.updateThreadContext(coroutine.context, null)
        try {
            return@sc ProtoUtil.runCoroutineBody(coroutine, true, coroutine, block)
        } finally {
            ObjectUtils.restoreThreadContext(coroutine.context, oldValue)
        }
    }

    val decision = DecisionCoroutine(uCont, finalContext)
    try {
        // A different dispatcher means the block is created as a coroutine and dispatched. If
        // starting fails, a DispatcherException is unwrapped to its cause, the failure is recorded
        // on the decision coroutine and then rethrown.
        val intercepted = ResultUtils.intercepted(ProtoUtil.createCoroutine(decision, decision, block))
        AppUtils.resumeCancellableWith(intercepted, UnitValue)
    } catch (e: Throwable) {
        val cause = if (e is DispatcherException) e.cause else e
        decision.resumeWith(Failure(cause))
        throw cause
    }

    val flagUpdater = DecisionCoroutine.decisionUpdater
    // Decision states: 0 undecided, 1 suspended, 2 resumed.
    while (true) {
        // The compareAndSet can fail when completion sets state 2 first. The loop then rereads the
        // state and returns the result directly instead of suspending.
        when (flagUpdater.get(decision)) {
            0 -> {
                if (flagUpdater.compareAndSet(decision, 0, 1)) {
                    return@sc COROUTINE_SUSPENDED
                }
            }
            2 -> {
                val state = AdsUtil.unwrapValue(decision.getState())
                val failure = if (state is FailedState) state else null
                if (failure != null) throw failure.cause
                return@sc state
            }
            else -> {
                Assertions.fail("Already suspended")
                return@sc null
            }
        }
    }
}

suspend fun <T> runTimeoutMillis(
    timeout: Long,
    block: SuspendInvoker
): T? = runTimeout(Base64Codec.toNanos(timeout), block)

suspend fun <T> runTimeout(
    timeMillis: Long,
    block: SuspendInvoker
): T? {
    // Unlike runTimeoutOrNull, a non-positive limit throws at once instead of returning null.
    if (timeMillis <= 0L) throw ScopeCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        runTimeoutCoroutine(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

fun runTimeoutCoroutine(
    coroutine: TimeoutCoroutine,
    block: SuspendInvoker
): Any? {
    // The timeout is registered with the delay found in the caller's continuation context. The
    // returned handle is wrapped in a DisposeHandler attached to the coroutine's cancellation,
    // before the body starts running.
    val handle = Base64Codec.delayOf(coroutine.continuation.context).invokeOnTimeout(coroutine.timeoutMillis, coroutine, coroutine.context)
    AppStorageUtils.invokeOnJobCancel(coroutine, true, DisposeHandler(handle))
    return ProtoUtil.runCoroutineBody(coroutine, false, coroutine, block)
}
