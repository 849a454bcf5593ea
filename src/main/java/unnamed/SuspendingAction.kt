/*
 * Lets an implementation supply only performWork and getSignal. awaitResult opens a trace, stores
 * the signal, and runs the work. It then maps failures to exception types by kind and closes the
 * trace exactly once, with either the escaping failure or null.
 */
package unnamed

import dramerex.cq0
import dramerex.jq0
import dramerex.jr0
import dramerex.ku2
import dramerex.m53
import dramerex.pr0
import dramerex.uq0
import dramerex.vp0
import dramerex.x43
import dramerex.yr0

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

interface SuspendingAction {

    suspend fun performWork(): Any

    /**
     * Runs [performWork] inside a signal trace and converts failures into SDK exceptions.
     */
    suspend fun awaitResult(): Any {
        val trace = x43.a(jr0.CUI_NAME_SIGNAL, ContextDefaults.EMPTY, true)

        val result = try {
            // The signal is stored before performWork runs, so the work executes with it already
            // set.
            x43.a().e().t = ku2(getSignal())

            val res = performWork()
            if (res is jq0) {
                m53.a(res, false)
            }
            res
        } catch (e: Throwable) {
            try {
                trace.b(e)
                // ErrorProvider failures pass through unchanged, without being recorded through
                // trace.a.
                if (e is ErrorProvider) throw e
                trace.a(e)
                // A timeout is matched before the broader CancellationException branch, because
                // the timeout type is a subclass of it.
                when (e) {
                    is TimeoutCancellationException -> throw yr0(e)
                    is CancellationException -> throw vp0(e)
                    is uq0 -> throw e
                    else -> throw cq0(e)
                }
            } catch (failure: Throwable) {
                // The trace is closed with the failure that leaves this method
                AppUtils.closeFinally(trace, failure)
                throw failure
            }
        }
        // Reached only on success, so the trace is closed without a failure.
        AppUtils.closeFinally(trace, null)
        return result
    }

    fun getSignal(): pr0
}
