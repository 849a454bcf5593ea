package com.lorsaza.gphone.app2sd.MoveApps

import kotlinx.coroutines.async
import unnamed.BackgroundScope
import unnamed.DocumentNode

/**
 * Marks the import as running, then publishes a finished state that carries the app only when the
 * import succeeded.
 */
internal suspend fun importIgnoredCoroutine(holder: MoveAppsIgnoredImportWnd.ImportViewModel, app: DocumentNode, wnd: MoveAppsIgnoredImportWnd) {
    holder.importingState.value = ImportStatus(true, null)
    val imported = BackgroundScope.async {
        storagePermissionCoroutine(wnd, app)
    }.await()
    // publish
    holder.importingState.value = ImportStatus(false,
            if (imported) app else null)
}
