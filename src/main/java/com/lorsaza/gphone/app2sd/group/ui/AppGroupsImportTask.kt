/*
 * Runs a group import from dir and publishes its progress. statusFlow first shows loading, then
 * shows not loading with dir on success or null on failure.
 */
package com.lorsaza.gphone.app2sd.group.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import unnamed.DocumentNode

@OptIn(DelicateCoroutinesApi::class)
suspend fun CoroutineScope.AppGroupsImportTask(
    status: AppGroupsImportWnd.ImportViewModel, dir: DocumentNode, superior: AppGroupsImportWnd) {
    status.statusFlow.value = ImportStatus(true, null)
    // Because this runs in GlobalScope, cancelling the calling scope does not stop the check.
    val imported = GlobalScope.async {
        ImportPermissionCheck(superior, dir)
    }.await()
    status.statusFlow.value = ImportStatus(false, if (imported) dir else null)
}
