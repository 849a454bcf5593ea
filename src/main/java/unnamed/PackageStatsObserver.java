/*
 * Binder callback for a package size query that hands the stats to a coroutine or resumes the
 * waiting continuation.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class PackageStatsObserver extends IPackageStatsObserver.Stub {
    public final PackageSizeCollector callback;
    public final Continuation continuation;

    public PackageStatsObserver(PackageSizeCollector sizeCollector, Continuation continuation) {
        this.callback = sizeCollector;
        this.continuation = continuation;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats packageStats, boolean z) {
        Continuation continuation = this.continuation;
        // If the waiting coroutine is still active, a main-thread coroutine receives the
        // collector, the stats, the success flag and the continuation, which must be a
        // CancellableContinuation or the cast throws; otherwise the continuation is resumed at
        // once with false.
        if (AppStorageUtils.isCoroutineActive(continuation.getContext())) {
            CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.mainContext, 0, new PackageStatsCollector(this.callback, packageStats, z, (CancellableContinuation) continuation, null), 2);
        } else {
            continuation.resumeWith(Boolean.FALSE);
        }
    }
}
