/*
 * Keeps a count of running jobs for each flow, guarded by a mutex, so callers can register work,
 * unregister it and wait until it drains. Each acquire must be paired with a release, and release
 * drops the map entry once the count falls to zero. waitForJobs polls currentCount until it
 * reports zero. If the time limit runs out first, it only logs a TimeoutException and returns. The
 * object is also a CoroutineScope on the large pool and exposes an IO context and a second mutex.
 */
package unnamed

import android.os.SystemClock
import androidx.collection.MutableObjectIntMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext

object JobTracker : CoroutineScope {
    @JvmField
    val lock: Mutex = AppUtils2.createDefault()
    @JvmField
    val ioContext = AppDispatchers.ioContext
    override val coroutineContext: CoroutineContext
        get() = (DispatchersHolder.largePool as Lazy<*>).value as CoroutineContext

    @JvmField
    val mapMutex: Mutex = AppUtils2.createDefault()
    @JvmField
    val jobCounts = MutableObjectIntMap<CollectFlow>()

    // Waits until no job is registered for the flow; gives up after 1.5 s or 30 s.
    @JvmStatic
    suspend fun waitForJobs(flow: CollectFlow) {
        // Returns before reading the clock when no job is registered for the flow.
        if (currentCount(flow) <= 0) {
            return
        }
        val isMainThread = ProcessUtil.isMainThread()
        val currentTimeMillis = SystemClock.elapsedRealtime()
        // A main-thread caller that starts at 1000 ms stops polling at 2500 ms, and any other
        // caller stops at 31000 ms.
        val maxDuration = if (isMainThread) 1500L else 30000L
        do {
            if (currentCount(flow) <= 0) {
                return
            }
            // Suspends instead of blocking the thread, so jobs that need the same thread can still
            // finish.
            delay(10)
        } while (SystemClock.elapsedRealtime() - currentTimeMillis < maxDuration)
        // Reached only after the limit has passed, and it does not throw, so the caller carries on
        // while jobs are still registered.
        val te = TimeoutException("wait too long for all jobs done for file []")
        ActivityProvider.logError("wait too long for all jobs done for file []", te)
    }

    @JvmStatic
    suspend fun release(flow: CollectFlow): Int {
        mapMutex.lock()
        var r: Int
        try {
            val intValue = jobCounts.getOrDefault(flow, 0)
            var i = 0
            // A release for a flow with no entry returns 0 and leaves the map unchanged, so an
            // extra release cannot push the count below zero.
            if (intValue > 0) {
                val i2 = intValue - 1
                // With a count of 2, the first release stores 1 and the second removes the entry,
                // so getOrDefault then reports 0.
                if (i2 == 0) {
                    jobCounts.remove(flow)
                } else {
                    jobCounts[flow] = i2
                }
                i = i2
            }
            r = i
        } finally {
            mapMutex.unlock(null)
        }
        return r
    }

    @JvmStatic
    suspend fun acquire(flow: CollectFlow): Int {
        mapMutex.lock()
        var r: Int
        try {
            // The first acquire for a flow stores 1. The new count is returned so the caller sees
            // how many jobs are now registered.
            val i = jobCounts.getOrDefault(flow, 0) + 1
            jobCounts[flow] = i
            r = i
        } finally {
            mapMutex.unlock(null)
        }
        return r
    }

    suspend fun currentCount(flow: CollectFlow): Int {
        mapMutex.lock()
        var r: Int
        try {
            r = jobCounts.getOrDefault(flow, 0)
        } finally {
            mapMutex.unlock(null)
        }
        return r
    }
}
