package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Re-checks, shortly after each request and once per burst of requests, whether the activity's
 * back-press callback may show an interstitial (CoroutineTask kind 1). The activity is held weakly.
 */
public final class BackCallbackUpdater extends Subscription {
    public final ActivityComponents components;

    public BackCallbackUpdater(FragmentActivity activity, ActivityComponents components) {
        super(activity, 100L);
        this.components = components;
    }

    public final void start() {
        subscribe();
    }

    public final void refresh() {
        subscribe();
    }

    @Override
    public final void deliver(Object obj) {
        FragmentActivity activity = (FragmentActivity) obj;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), AppDispatchers.mainImmediateContext, 0, new CoroutineTask(components, null, 1), 2);
    }
}
