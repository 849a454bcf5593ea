/*
 * Exposes the worker's doWorkImpl as a suspend extension and returns its result unchanged.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

suspend fun blBaseCoroutineWorker.doWorkCoroutine() = doWorkImpl()
