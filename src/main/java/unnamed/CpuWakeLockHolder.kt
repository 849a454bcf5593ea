package unnamed

import android.content.Context
import android.os.PowerManager
import java.io.EOFException
import java.util.ArrayList
import okio.BufferedSource

/**
 * Holds a partial wake lock for up to five minutes; once it has been held for
 * a minute, the next [acquire2] releases it and acquires a new one.
 * The same fields also back [readHeaders].
 */
class CpuWakeLockHolder() {
    // The wake lock, or the source that readHeaders reads from.
    @JvmField
    var lockOrSource: Any? = null

    // Time the wake lock was acquired, or the byte limit left for readHeaders.
    @JvmField
    var timeOrLimit = 0L

    /**
     * The first call acquires the lock with a five-minute timeout; later calls renew it only once
     * a minute has passed and otherwise do nothing.
     */
    @Synchronized
    fun acquire2() {

        if (lockOrSource == null) {
            val appMgr = BaseApplication2.getInstance()
            try {
                // With this timeout the system releases the lock on its own after five minutes,
                // even if releaseWakeLock is never called.
                getWakeLock().acquire(5 * 60 * 1000L /*5 minutes*/)
                timeOrLimit = System.currentTimeMillis()
            } catch (e: Exception) {
                AppLogger.warn(
                    appMgr,
                    "cpu locked by LocalAlarmManager failed"
                )
            }
        } else {
            val now = System.currentTimeMillis()
            // Held for more than a minute: release it and acquire a new one.
            if (timeOrLimit != 0L && now >= timeOrLimit + 1 * 60 * 1000L) {
                releaseWakeLock()
                // releaseWakeLock has just set lockOrSource to null, so this call takes the
                // acquire branch and recurses no further.
                acquire2()
            }
        }
    }

    // Reads "name: value" lines up to the first empty line into name/value pairs.
    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = ArrayList<String>(20)
        while (true) {
            val line = (lockOrSource as BufferedSource).readUtf8LineStrict(timeOrLimit)
            // The remaining limit shrinks by each line's length and is passed to the next read.
            timeOrLimit -= line.length.toLong()
            if (line.isEmpty()) {
                return Headers(result.toTypedArray())
            }
            // The search starts at index 1, so a leading colon is not a separator. "a: b" gives
            // ("a", "b") and ":x" gives ("", "x").
            val index = line.indexOf(':', 1)
            if (index != -1) {
                result.add(line.substring(0, index))
                result.add(line.substring(index + 1).trim())
            } else if (line[0] == ':') {
                result.add("")
                result.add(line.substring(1).trim())
            } else {
                result.add("")
                result.add(line.trim())
            }
        }
    }

    /**
     * Both fields are cleared even when release throws, so the next acquire2 starts over.
     */
    @Synchronized
    fun releaseWakeLock() {
        if (lockOrSource != null) {
            val appMgr = BaseApplication2.getInstance()
            try {
                if ((lockOrSource as PowerManager.WakeLock).isHeld) {
                    (lockOrSource as PowerManager.WakeLock).release()
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    appMgr,
                    "cpu released by LocalAlarmManager failed", e, false
                )
            }
            timeOrLimit = 0L
            lockOrSource = null
        }
    }

    fun getWakeLock(): PowerManager.WakeLock {
        if (lockOrSource == null) {
            val powerMgr = BaseApplication2.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
            // PowerManager.PARTIAL_WAKE_LOCK:
            //   Ensures that the CPU is running; the screen and keyboard backlight
            //   will be allowed to go off.
            val lock = powerMgr.newWakeLock(
                /*levelAndFlags=*/PowerManager.PARTIAL_WAKE_LOCK,
                /*tag=*/"LocalAlarmManager"
            )
            lockOrSource = lock
            // Not reference counted: one release frees the lock however many times it was
            // acquired.
            lock.setReferenceCounted(false)
        }
        return lockOrSource as PowerManager.WakeLock
    }

}
