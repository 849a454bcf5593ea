/*
 * A ViewModel base that lets only one refresh run at a time and mirrors whether one is running
 * into liveResult as a Boolean. Callers pair the calls: tryStart sets running from false to true
 * and posts TRUE, and finish clears running and posts FALSE. The constructor wraps the given table
 * and database names in a RefreshObserver and launches a refresher coroutine on the IO context.
 * onCleared launches another coroutine on that same context. Subclasses supply onRefresh.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class AppsDataSource extends ViewModel {
    public final AtomicBoolean running = new AtomicBoolean();
    public final RefreshObserver refreshHelper;
    public final MutableLiveData liveResult = new MutableLiveData<>();

    public final void finish() {
        running.set(false);
        // postValue may be called from any thread; observers get the value later on the main
        // thread.
        liveResult.postValue(Boolean.FALSE);
    }

    public final Object runTask(AbstractLambda continuation) {
        // If the scope suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
        // suspends too; otherwise Unit is returned.
        Object runner = CoroutineScopeKt.coroutineScope(new ModelLambda(5, this), continuation);
        Object byTask;
        if (CoroutineSingletons.COROUTINE_SUSPENDED == runner) byTask = runner;
        else byTask = UnitValue.INSTANCE;
        return byTask;
    }

    public AppsDataSource(String table, String ... dbs) {
        this.refreshHelper = new RefreshObserver(this, table, Arrays.copyOf(dbs, dbs.length));
        CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.ioContext, 0, new AppsTrackerRefresher(this,
                null), 2);
    }

    @Override
    public void onCleared() {
        CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.ioContext, 0, new AppsDbObserverCoroutine(this,
                null), 2);
    }

    public abstract void onRefresh();

    public final boolean tryStart() {
        // compareAndSet lets exactly one of several concurrent callers win; the others get false
        // and post nothing.
        if (running.compareAndSet(false, true)) {
            liveResult.postValue(Boolean.TRUE);
            return true;
        }
        return false;
    }

}
