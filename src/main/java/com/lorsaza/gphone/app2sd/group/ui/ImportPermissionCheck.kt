/*
 * Imports app groups from a directory and returns whether the import succeeded. Before Android 10,
 * the import is skipped and logged when storage permissions are missing. Otherwise
 * AppGroupStore.import runs on the IO dispatcher, and a success adds a 500 ms pause.
 */
package com.lorsaza.gphone.app2sd.group.ui

import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AppGroupStore
import unnamed.AppLogger
import unnamed.DeviceCompatUtils
import unnamed.DocumentNode

suspend fun CoroutineScope.ImportPermissionCheck(superior: AppGroupsImportWnd, dir: DocumentNode): Boolean {
    val stat = AppGroupStore()
    val imported = if (!DeviceCompatUtils.isAndroid10OrLater() && !RuntimePermissionsWnd.areStoragePermissionsGranted(superior)) {
        AppLogger.log(superior, "AppGroupImport: storage permission is not granted, don't import")
        false
    } else {
        withContext(Dispatchers.IO) {
            stat.import(superior, dir)
        }
    }

    if (imported) {
        // short pause before the result is reported
        delay(500)
    }

    return imported
}
