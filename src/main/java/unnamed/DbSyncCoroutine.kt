/*
 * Decides whether the data in MyAppsDb must be updated and returns whether it can be used.
 * migrationState 1 or 2 means an update is running, so the call waits for it. State 0 or 3 leads
 * to comparing the latest stored record with the current boot count, locale, changed-package
 * sequence number and custom group count. Any difference, or MyAppsDb.initialized, starts an
 * update and waits for it; otherwise the state is set to 3. Other states return false.
 */
package unnamed

import android.os.Build
import androidx.room.util.performSuspending
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun dbSyncCoroutine(scope: CoroutineScope): Boolean {
    val localDb = withContext(Dispatchers.IO) { MyAppsDb.getInstance() }
    // A null state counts as 0.
    val mode = localDb.migrationState.value as Int? ?: 0
    if (mode == 1 || mode == 2) {
        // The state is read again; if it has become 3 in between, there is nothing to wait for.
        if (localDb.migrationState.value != 3) {
            // An update is already running: wait for it, at most 30 seconds.
            try {
                withTimeout(30000L) { MiscHelpers.runWithRetryDefaults(200L, condition = DispatchingSupplier(2, localDb)) }
            } catch (e: TimeoutCancellationException) {
                return false
            }
        }
        return true
    }
    if (mode != 0 && mode != 3) {
        return false
    }

    val localContext = AppHolder.getApp()
    val latestRecord = localDb.getMiscDao().getLatestRecord()
    val versionChanged = latestRecord.bootCount != AppUtils3.getBootCount(localContext)
    val pm = localContext.packageManager
    // A new boot count resets the number to 0, so all package changes since boot are asked for.
    val sequenceNumber = if (versionChanged) 0 else latestRecord.sequenceNum
    val currentSequenceNumber = if (Build.VERSION.SDK_INT >= 26) {
        withContext(Dispatchers.Default) {
            // getChangedPackages returns null when nothing changed after the given number, and the
            // old number is then kept: stored 5 with no changes gives 5 and no mismatch.
            pm.getChangedPackages(sequenceNumber)?.sequenceNumber ?: sequenceNumber
        }
    } else {
        // Below API 26 the current number is 0, so any stored nonzero number forces an update.
        0
    }
    val customGroupCount = performSuspending(localDb, true, false, DispatchFunction(3)) as Int
    val noCustomGroups = customGroupCount == 0

    if (latestRecord.localeName != LocaleManager2.localeToTag(LocaleManager2.getLocale(localContext))
        || noCustomGroups
        || versionChanged
        || latestRecord.sequenceNum != currentSequenceNumber
        || MyAppsDb.initialized
    ) {
        // The caller reads the table next, so it waits for the update it starts as for one running.
        withContext(Dispatchers.Main) { localDb.block(scope, currentSequenceNumber) }.join()
    } else {
        // Nothing changed, so the state goes straight to 3 without an update.
        localDb.migrationState.dispatchValue(3, true)
    }
    return true
}
