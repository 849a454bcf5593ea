package com.lorsaza.gphone.app2sd.group.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import unnamed.DocumentNode
import unnamed.SuspendInvoker

/**
 * The import of one backup folder's app groups as the block that AppGroupsImportAdapter launches
 * in the import view model's scope: runs AppGroupsImportTask (status, folder, window) there.
 */
class AppGroupsImportTask(
    private val status: AppGroupsImportWnd.ImportViewModel,
    private val dir: DocumentNode,
    private val superior: AppGroupsImportWnd,
    completion: Continuation<*>?,
) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { (scope as CoroutineScope).AppGroupsImportTask(status, dir, superior) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
