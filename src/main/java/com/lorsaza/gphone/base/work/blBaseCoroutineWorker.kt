/*
 * Base class for WorkManager coroutine workers: it runs the subclass's doWorkImpl on
 * Dispatchers.Default and returns its result. It logs retry attempts and tells WorkerTracker when
 * the work starts and finishes, using launches that are not awaited. Every exception, cancellation
 * included, is turned into Result.failure.
 */
package com.lorsaza.gphone.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextProvider
import unnamed.AppLogger
import unnamed.WorkerNameFormatter
import unnamed.WorkerTracker
import java.io.IOException
import java.util.concurrent.CancellationException

abstract class blBaseCoroutineWorker(context:Context, params:WorkerParameters)
    : CoroutineWorker(context, params)
{
    override suspend fun doWork()
        : Result
    {
        val context = applicationContext
        val workerName = javaClass.simpleName
        val tag = WorkerNameFormatter.format(workerName, tags)

        // check if worker is retry by system/user
        val runCount = runAttemptCount
        // runAttemptCount is 0 on the first run, so only retries are logged; a third attempt logs
        // "2 run attempt".
        if (runCount != 0) {
            AppLogger.log(context, "worker $tag(#$id) $runCount run attempt")
        }

        try {
            // Neither this launch nor the one in finally is awaited, so the tracker calls may run
            // after doWorkImpl or in either order.
            GlobalScope.launch(Dispatchers.Default) {
                WorkerTracker.onStart(tag, this@blBaseCoroutineWorker)
            }
            return withContext(Dispatchers.Default) { doWorkImpl() }
        } catch (ex: CancellationException) {
            AppLogger.log(context, "worker $tag(#$id) cancelled")
            return Result.failure()
        } catch (ex: IOException) {
            // I/O failures end as failure without logging or error reporting.
            return Result.failure()
        } catch (ex: Throwable) {
            // Any other throwable is reported with the worker tag and work id before the worker
            // fails.
            AppContextProvider.reportError("worker $tag(#$id) error", ex)
            return Result.failure()
        } finally {
            GlobalScope.launch(Dispatchers.Default) {
                WorkerTracker.onFinish(tag, this@blBaseCoroutineWorker)
            }
        }
    }

    abstract suspend fun doWorkImpl(): Result
}
