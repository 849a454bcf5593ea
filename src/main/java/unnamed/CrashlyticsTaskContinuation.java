/*
 * Adapts a stored Callable into a Task continuation. When the task completes, then hands the
 * callable and the finished task to one of four static CrashlyticsWorker methods, picked by the
 * integer given at construction.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

public final class CrashlyticsTaskContinuation implements Continuation {
    public final int switchId;
	public final Callable callable;

	public CrashlyticsTaskContinuation(Callable callable, int n) {
        this.switchId = n;
		this.callable = callable;
    }

	@Override
    public final Object then(Task task) {
        // Ids 0, 1 and 2 each pick their own method; any other value, negative ones included,
        // takes the default branch.
        switch (this.switchId) {
            case 0: {
                return CrashlyticsWorker.虆(this.callable, task);
            }

            case 1: {
                return CrashlyticsWorker.讂(this.callable, task);
            }

            case 2: {
                return CrashlyticsWorker.case_(this.callable, task);
            }

            default: {
                return CrashlyticsWorker.鐹(this.callable, task);
            }
        }
    }
}
