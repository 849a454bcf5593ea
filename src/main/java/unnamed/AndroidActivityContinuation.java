package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * Starts a coroutine of a window on its lifecycle scope, on the main thread at once.
 */
public final class AndroidActivityContinuation {
    private AndroidActivityContinuation() {
    }

    public static Job launchForced(FragmentActivity activity, Function2 block) {
        return CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), AppDispatchers.mainImmediateContext, 0, block, 2);
    }
}
