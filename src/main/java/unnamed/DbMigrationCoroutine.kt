/*
 * Runs one migration pass over the apps database and applies a downloaded database copy only when
 * its checksum matches. block uses migrationState as a gate: 2 means a pass is running and 3 means
 * it is done, so a second caller waits for the first instead of starting its own pass. downloadDb
 * holds the lock on the holder while it either moves the temp copy into place or deletes it.
 */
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
    migrationState.apply {
        // A pass is already running: poll every 100 ms for up to 30 s until it reports 3, then
        // return either way without starting another pass.
        if (value == 2) {
            if (value != 3) {
                try {
                    // waits for the running pass to finish
                    withTimeout(30000L) {
                        while (db.migrationState.value != 3) delay(100L)
                    }
                } catch (e: TimeoutCancellationException) {
                }
            }
            return@launch
        }
    }
    // Marked uninitialized and set to 2 before any work, so calls arriving meanwhile take the
    // waiting branch.
    MyAppsDb.initialized = false
    db.migrationState.dispatchValue(2, true)
    try {
        // Failures here and in prefetch are swallowed so state 3 is always dispatched, which
        // releases any waiting caller.
        withContext(AppDispatchers.ioContext) { runAppSync(db, scope, reason) }
    } catch (t: Throwable) {
    }
    try {
        DatabaseProvider.prefetch(db)
    } catch (t: Throwable) {
    }
    db.migrationState.dispatchValue(3, true)
}

/**
 * Applies the temp copy when its hash matches [checksum], else removes it
 */
fun CollectFlow.downloadDb(scope: CoroutineScope, checksum: String?) = scope.launch {
    // Locking on the holder keeps two downloads for the same target from touching the temp files
    // at once.
    synchronized(holder) {
        val srcPath = holder.target as File
        val name = MultiTaskHolder.stripMarker(srcPath.name)
        val new = File(srcPath.parent, "_ysltmp_" + name)
        val tmpFile = MultiTaskHolder(19, new)
        // A null checksum counts as a mismatch, which sends the copy straight to cleanup.
        val srcHash = if (checksum == null) false else MultiTaskHolder.addMarker(new).equalsHash(checksum)
        // Cleanup runs when the hash does not match or when moveFile reports failure; only a
        // matching hash followed by a successful move keeps the files.
        if (if (srcHash) !MultiTaskHolder.moveFile(tmpFile, holder) else true) {
            val marker = MultiTaskHolder.stripMarkerFile(new)
            val dstab = MultiTaskHolder.addMarker(new)
            // Delete errors are ignored; leftover files do not fail the launch.
            try {
                if (marker.exists()) marker.delete()
                if (dstab.exists()) dstab.delete()
            } catch (t: Throwable) {
            }
        }
    }
}

/** True when the MD5 of the file's bytes, in hex, is the checksum. */
private fun File.equalsHash(checksum: String): Boolean =
    exists() && Base64Codec.md5Hex(readBytes())?.equals(checksum, ignoreCase = true) == true
