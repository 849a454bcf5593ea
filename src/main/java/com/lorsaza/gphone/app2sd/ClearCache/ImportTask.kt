/*
 * Runs the clear-cache ignored-list import as a suspend block and reports its progress through the
 * view model's importStatusFlow. The import only starts when storage access is available, and its
 * work runs on the IO dispatcher. The status goes from running to finished, and the finished
 * status carries the folder only on success, so observers can tell a failure by the missing
 * folder.
 */
package com.lorsaza.gphone.app2sd.ClearCache

import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AppCrashHandler
import unnamed.AppDispatchers
import unnamed.DefaultBaseTask
import unnamed.DeviceCompatUtils
import unnamed.DocumentNode
import unnamed.IgnoredListTask
import unnamed.SuspendInvoker

/**
 * Imports the clear-cache ignored list from an exported folder. It marks the import as running,
 * then publishes a finished state that carries the folder only when the import succeeded.
 */
class ImportTask(
    private val viewModel: ClearCacheIgnoredImportWnd.ImportViewModel,
    private val dir: DocumentNode,
    private val wnd: ClearCacheIgnoredImportWnd,
    completion: Continuation<*>?,
) : SuspendInvoker {
    /**
     * Starts run() with the caller's continuation; the result is COROUTINE_SUSPENDED while run()
     * is suspended, or its result if it finishes at once.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run() {
        viewModel.importStatusFlow.value = ImportStatus(true, null)
        // Android 10 and later need no storage permission check, so the import goes ahead there
        // whatever the permission state.
        var imported = DeviceCompatUtils.isAndroid10OrLater() ||
                RuntimePermissionsWnd.areStoragePermissionsGranted(wnd)
        if (!imported) {
            AppCrashHandler.isFeatureEnabled(wnd, "ClearCacheIgnoredImport: storage permission is not granted, don't import")
        } else {
            imported = withContext(AppDispatchers.ioContext) {
                val body = IgnoredListTask(DefaultBaseTask(), wnd, dir, null, 4)
                // Hands this block's continuation to IgnoredListTask; only a result equal to true
                // counts as imported, so false or any non-Boolean value is a failure.
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> body.invoke(this, c) } == true
            }
        }
        if (imported) {
            // A successful import keeps the running state 500 ms longer; a refusal or failure is
            // published at once.
            delay(500L)
        }
        viewModel.importStatusFlow.value = ImportStatus(false, if (imported) dir else null)
    }
}
