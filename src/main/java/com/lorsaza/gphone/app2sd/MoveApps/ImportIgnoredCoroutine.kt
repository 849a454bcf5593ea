/*
 * Marks the import as busy, runs the storage check and import on BackgroundScope, then clears the
 * busy flag. The resulting state holds the app only when that step returned true.
 * ImportIgnoredCoroutine starts the same suspend call for callers that hold only a raw
 * continuation.
 */
package com.lorsaza.gphone.app2sd.MoveApps

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.async
import unnamed.BackgroundScope
import unnamed.DocumentNode
import unnamed.SuspendInvoker

internal suspend fun importIgnoredCoroutine(holder: MoveAppsIgnoredImportWnd.ImportViewModel, app: DocumentNode, wnd: MoveAppsIgnoredImportWnd) {
    holder.importingState.value = ImportStatus(true, null)
    // await suspends here until the background step ends, so the finished state below is never set
    // before the work is done.
    val imported = BackgroundScope.async {
        storagePermissionCoroutine(wnd, app)
    }.await()
    // publish
    holder.importingState.value = ImportStatus(false,
            if (imported) app else null)
}

/**
 * The import as a coroutine body for the Java launchers.
 */
class ImportIgnoredCoroutine(
    private val holder: MoveAppsIgnoredImportWnd.ImportViewModel,
    private val app: DocumentNode,
    private val wnd: MoveAppsIgnoredImportWnd,
    completion: Continuation<*>?,
) : SuspendInvoker {
    /**
     * Returns the import's result if it finishes without suspending, otherwise the suspension
     * marker; the result then goes to continuation.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { importIgnoredCoroutine(holder, app, wnd) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
