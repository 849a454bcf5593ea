package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

fun MyAppsDb.block(scope: CoroutineScope, reason: Int) = scope.launch {
    val db = this@block
    status.apply {
        // Status 2 means a pass is running, so wait up to 30 s, polling every 100 ms, for status 3
        // instead of starting another pass.
        if (value == 2) {
            if (value != 3) {
                try {
                    // waits for the running pass to finish
                    withTimeout(30000L) {
                        while (db.status.value != 3) delay(100L)
                    }
                } catch (e: TimeoutCancellationException) {
                }
            }
            return@launch
        }
    }
    MyAppsDb.flag = false
    // Set before syncing so concurrent callers see a running pass and wait.
    db.status.setValue(2, true)
    // Failures are swallowed so status 3 is always set and waiters are not held until the timeout.
    try {
        withContext(mu.髍) { db.sync(scope, reason, false) }
    } catch (t: Throwable) {
    }
    try {
        AppStorageUtils.prefetch(db)
    } catch (t: Throwable) {
    }
    db.status.setValue(3, true)
}

/**
 * Applies the temp copy when its hash matches [checksum], else removes it
 */
fun CollectFlow.downloadDb(scope: CoroutineScope, checksum: String?) = scope.launch {
    synchronized(lock) {
        val srcPath = lock.value as File
        val name = FileChannelOpener.stripMarker(srcPath.name)
        val new = File(srcPath.parent, "_ysltmp_" + name)
        val tmpFile = FileChannelOpener(new)
        // A null checksum counts as a mismatch, so the temp copy is removed.
        val srcHash = if (checksum == null) false else FileChannelOpener.addMarker(new).equalsHash(checksum)
        // Cleanup runs on a hash mismatch or when the move fails.
        if (if (srcHash) !FileChannelOpener.moveFile(tmpFile, lock) else true) {
            val marker = FileChannelOpener.stripMarkerFile(new)
            val dstab = FileChannelOpener.addMarker(new)
            try {
                // Deletion errors are ignored.
                if (marker.exists()) marker.delete()
                if (dstab.exists()) dstab.delete()
            } catch (t: Throwable) {
            }
        }
    }
}
