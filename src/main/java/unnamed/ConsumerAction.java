/*
 * Delivers a deferred action to its target, with kind choosing the action: kind 0 launches
 * size-history coroutine work in a CacheViewModel's scope on the main immediate context, and any
 * other kind calls onRefresh on an AppsDataSource.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class ConsumerAction extends Subscription {
    public final int kind;

    public ConsumerAction(int kind, long time, Object target) {
        // Target and time go to Subscription, and only kind is kept here to pick the branch in
        // deliver.
        super(target, time);
        this.kind = kind;
    }

    @Override
    public final void deliver(Object target) {
        switch (kind) {
            case 0:
                CacheViewModel cacheViewModel = (CacheViewModel) target;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(cacheViewModel), AppDispatchers.mainImmediateContext, 0, new SizeHistoryCoroutine(cacheViewModel, false, true, null), 2);
                return;
            // Any kind other than 0 casts the target to AppsDataSource, so a target of another
            // type fails with ClassCastException.
            default:
                ((AppsDataSource) target).onRefresh();
                return;
        }
    }
}
