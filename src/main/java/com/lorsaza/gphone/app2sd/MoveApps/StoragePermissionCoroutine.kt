/*
 * Decides whether an ignored-app import may run, and runs it. On Android 10 or later, or when
 * storage permissions are granted, a SuspendActionLambda does the work on the IO context and its
 * Boolean is returned; otherwise false is returned with no import.
 */
package com.lorsaza.gphone.app2sd.MoveApps

import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AppCrashHandler
import unnamed.AppDispatchers
import unnamed.DeviceCompatUtils
import unnamed.DocumentNode
import unnamed.EmptyHandler
import unnamed.SuspendActionLambda

internal suspend fun storagePermissionCoroutine(wnd: MoveAppsIgnoredImportWnd, app: DocumentNode): Boolean {
    val helper = EmptyHandler()
    var mayImport = DeviceCompatUtils.isAndroid10OrLater() ||
            RuntimePermissionsWnd.areStoragePermissionsGranted(wnd)
    if (!mayImport) {
        AppCrashHandler.isFeatureEnabled(wnd, "MoveAppsIgnoredImport: storage permission is not granted, don't import")
    } else {
        mayImport = withContext(AppDispatchers.getIoContext()) {
            SuspendActionLambda(helper, wnd, app, 9).invoke(this) as Boolean
        }
    }
    // Only a successful import waits half a second before returning, which keeps the caller's busy
    // state up that long.
    if (mayImport) {
        delay(500L)
    }

    return mayImport
}
