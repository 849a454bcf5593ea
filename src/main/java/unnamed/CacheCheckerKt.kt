@file:JvmName("CacheCheckerKt")

package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Schedules the next cache check work.
 * If a cache check work already exists with the same next time, no new request is scheduled.
 *
 * @param context Context object.
 * @param always If true, an existing cache check work is replaced instead of appended to.
 */
suspend fun scheduleCacheCheck(context: Context, always: Boolean) {
    val workManager = WorkManagerHelper.getWorkManagerImpl(context)
    val existingWork = WorkManagerHelper.findActiveWorkInfoByName(workManager, "CacheCheckerWorker")
    val now = System.currentTimeMillis()
    // 0 means never set; it becomes now, so the first check falls one interval later.
    var lastNotyTime = SettingsFragment.getAppPreferences(context).getLong("last_noty_icon_time", 0L)
    if (lastNotyTime == 0L) {
        val editor = SettingsFragment.getAppPreferences(context).edit()
        editor.putLong("last_noty_icon_time", now)
        editor.apply()
        lastNotyTime = now
    }
    val interval = PrefWnd.getNotyIconInterval(context)
    var nextTime: Long
    // Interval is in hours. For example, interval 48, during 9, last time Monday 15:00 and now
    // Tuesday noon gives Monday 9:00, then Wednesday 9:00.
    if (interval > 0 && interval % 24 == 0) {
        // Whole days: run at the configured hour of the day
        val during = Integer.parseInt(SettingsFragment.getAppPreferences(context).getString("noty_icon_during",
            Integer.toString(0)))
        val cal = Calendar.getInstance()
        cal.timeInMillis = lastNotyTime
        cal.set(Calendar.HOUR_OF_DAY, during)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        nextTime = cal.timeInMillis
        // Ends only because interval is positive in this branch.
        while (nextTime < now) {
            cal.add(Calendar.HOUR_OF_DAY, interval)
            nextTime = cal.timeInMillis
        }
    } else {
        // E.g. interval 6 adds 21,600,000 ms. A lapsed time restarts from now instead of catching
        // up.
        nextTime = lastNotyTime + interval * 60L * 60L * 1000L
        if (nextTime < now) {
            val editor = SettingsFragment.getAppPreferences(context).edit()
            editor.putLong("last_noty_icon_time", now)
            editor.apply()
            nextTime = now + interval * 60L * 60L * 1000L
        }
    }

    // Skip setting a new work when the existing one is scheduled for about the same time
    if (existingWork != null) {
        // A missing or unparsable ":ind:" tag gives an empty object, so "nt" reads 0 and a new
        // work is scheduled.
        val info = try {
            existingWork.tags.firstOrNull { it.startsWith(":ind:") }?.let {
                JSONObject(it.substring(":ind:".length))
            }
        } catch (e: Throwable) {
            null
        } ?: JSONObject()
        if (Math.abs(nextTime - info.optLong("nt", 0)) < DateUtils.MINUTE_IN_MILLIS) {
            return
        }
    }
    AppCrashHandler.logDuration(context, "CacheCheckerWorker schedule work", nextTime)

    val data = workDataOf("nt" to nextTime)
    val builder = OneTimeWorkRequest.Builder(CacheCheckerWorker::class.java)
        .addTag("CacheCheckerWorker")
        .addTag(WorkFlags.toDataTag(data))
        .setInitialDelay(nextTime - now, TimeUnit.MILLISECONDS)
        .setInputData(data)
        .setConstraints(Constraints.Builder().build())
    // Retries start one minute apart and grow exponentially.
    builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL,
        DateUtils.MINUTE_IN_MILLIS,
        TimeUnit.MILLISECONDS)
    // With always, REPLACE drops the existing work even when its time matches.
    WorkManagerHelper.enqueueUniqueWork(workManager, "CacheCheckerWorker",
        if (always) {
            ExistingWorkPolicy.REPLACE
        } else {
            ExistingWorkPolicy.APPEND_OR_REPLACE
        }, builder.build())
}

/**
 * Schedules the cache check work while the large-cache notice or the size history needs it, and
 * cancels it otherwise. A work queued for another time, e.g. before the settings changed the
 * interval or hour, is replaced.
 */
suspend fun checkerCoroutine(context: Context) {
    if (PrefWnd.isLargeCacheNotyEnabled(context)
        || (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context))) {
        scheduleCacheCheck(context, true)
    } else {
        WorkManagerHelper.getWorkManagerImpl(context).cancelUniqueWork("CacheCheckerWorker")
    }
}
