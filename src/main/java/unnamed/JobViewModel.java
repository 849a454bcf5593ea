/*
 * Base view model that runs at most one load coroutine at a time and exposes a busy flag as live
 * data. It also schedules two delayed runnables on the default task queue. When the model is
 * cleared, those runnables are removed and the load job is cancelled. Subclasses supply the actual
 * work through loadData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public abstract class JobViewModel extends ViewModel {
    public final BaseApplication2 baseApplication;
    public final AtomicBoolean active;
    public final MutableLiveData busy;
    public final DelayedRunnable primaryTask;

    public final DelayedRunnable delayedTask;
    public Job loadJob;

    public JobViewModel() {
        // touches BaseApplication2 so its static state is initialized first
        Random random = BaseApplication2.random;
        baseApplication = BaseApplication2.getInstance();
        active = new AtomicBoolean(false);
        busy = new MutableLiveData<>(false);
        primaryTask = new DelayedRunnable(this, 0);
        delayedTask = new DelayedRunnable(this, 1);
    }

    /**
     * A new load starts only when there is no job or the previous job is no longer active, so
     * repeated calls during a load do not start a second coroutine.
     */
    public static final void launchLoad(JobViewModel viewModel, boolean warm) {
        Job job = viewModel.loadJob;
        if (job == null || !job.isActive()) {
            viewModel.loadJob = CoroutineLauncher.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    AppDispatchers.mainImmediateContext,
                    0,
                    new LoadCoroutine(viewModel, warm, null, 0),
                    2);
        }
    }

    @Override
    public void onCleared() {
        // Both runnables are removed so that neither fires against a cleared model.
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(this.primaryTask);
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(this.delayedTask);
        Job job = this.loadJob;
        if (job != null) job.cancel(null);
    }

    public final boolean isBusy() {
        return AppLogger.isTrue((Boolean) this.busy.getValue());
    }

    /**
     * Does nothing unless the active flag is set.
     */
    public final void showDelayed() {
        AtomicBoolean atomicBoolean = this.active;
        if (atomicBoolean.get()) {
            // postValue is used so the busy flag can be set from any thread.
            this.busy.postValue(true);
            // Removing the runnable before posting keeps at most one pending copy, and each call
            // restarts the 200 ms delay.
            TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(this.delayedTask);
            TaskQueue2.DEFAULT_INSTANCE.postDelayed2(this.delayedTask, 200L);
        }
    }

    public abstract Object loadData(boolean warm, Continuation continuation);
}
