package unnamed

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Applies the temp copy when its hash matches [checksum], else removes it
 */
fun CollectFlow.downloadDb(scope: CoroutineScope, checksum: String?) = scope.launch {
    synchronized(holder) {
        val srcPath = holder.target as File
        val name = MultiTaskHolder.stripMarker(srcPath.name)
        val new = File(srcPath.parent, "_ysltmp_" + name)
        val tmpFile = MultiTaskHolder(19, new)
        // A null checksum counts as a mismatch, so the temp copy is removed.
        val srcHash = if (checksum == null) false else MultiTaskHolder.addMarker(new).equalsHash(checksum)
        // Cleanup runs on a hash mismatch or when the move fails.
        if (if (srcHash) !MultiTaskHolder.moveFile(tmpFile, holder) else true) {
            val marker = MultiTaskHolder.stripMarkerFile(new)
            val dstab = MultiTaskHolder.addMarker(new)
            try {
                // Deletion errors are ignored.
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
