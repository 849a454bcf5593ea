/*
 * Two-argument suspend block that reports package size results, capturing a PackageSizeCollector,
 * the PackageStats, a success flag and a waiting CancellableContinuation. invoke makes a fresh
 * copy through create and runs its body at once, returning Unit. The body first passes the stats
 * and flag to the collector's scope through onStatsLoaded. It then resumes the waiting
 * continuation with the flag, so the waiter wakes only after that call.
 */
package unnamed;

import android.content.pm.PackageStats;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CancellableContinuation;

public final class PackageStatsCollector extends AbstractLambda implements SuspendInvoker {

    public final PackageSizeCollector implementor;
    public final PackageStats stats;
    public final boolean succeeded;
    public final CancellableContinuation continuation;

    public PackageStatsCollector(final PackageSizeCollector collector, final PackageStats appListFragment, final boolean definedExternallyAndRequiredStart, final CancellableContinuation cancellableContinuationImpl, final Continuation continuation) {
        super(2, continuation);
        implementor = collector;
        stats = appListFragment;
        succeeded = definedExternallyAndRequiredStart;
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // Only the outer continuation changes; the captured values carry over as they are.
        return new PackageStatsCollector(implementor, stats, succeeded, this.continuation, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        var collector = (PackageStatsCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        final var unitValue = UnitValue.INSTANCE;
        collector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultUtils.unwrapFailure(result);
        implementor.scope.onStatsLoaded(stats, succeeded);
        continuation.resumeWith(succeeded);
        return UnitValue.INSTANCE;
    }
}
