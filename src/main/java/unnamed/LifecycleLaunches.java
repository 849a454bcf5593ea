package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

public abstract class LifecycleLaunches {
    /**
     * Runs the block in the owner's lifecycle scope, gated on RESUMED. The job is cancelled when
     * the owner is destroyed.
     */
    public static final void launchResumed(LifecycleOwner lifecycleOwner, SuspendInvoker suspendInvoker) {
        launchInState(lifecycleOwner, Lifecycle.State.RESUMED, suspendInvoker);
    }

    /**
     * The same for a Kotlin suspend block (a Function2 of scope and continuation).
     */
    public static final void launchResumed(LifecycleOwner lifecycleOwner, Function2 block) {
        launchResumed(lifecycleOwner, (SuspendInvoker) block::invoke);
    }

    public static final Job launchInState(LifecycleOwner lifecycleOwner, Lifecycle.State state, SuspendInvoker suspendInvoker) {
        // Starts on the immediate main dispatcher.
        return CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), AppDispatchers.mainImmediateContext, 0, new LifecycleWhenStateSuspendLambda(state, lifecycleOwner, suspendInvoker, null), 2);
    }

    /**
     * Runs the block in the owner's lifecycle scope on the immediate main dispatcher, whatever the
     * owner's state; the job is cancelled when the owner is destroyed.
     */
    public static final Job launch(LifecycleOwner lifecycleOwner, Function2 block) {
        return CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), AppDispatchers.mainImmediateContext, 0, block, 2);
    }
}
