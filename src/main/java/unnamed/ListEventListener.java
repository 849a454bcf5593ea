package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the app icon loads of a PermissionListFragment while its list scrolls and lets them run
 * again once the list is idle and the fragment resumed.
 */
public final class ListEventListener extends RecyclerView.OnScrollListener {
    public final PermissionListFragment owner;

    public ListEventListener(PermissionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        PermissionListFragment fragment = this.owner;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                fragment.adapter.iconLoader.resume();
            }
        } else {
            fragment.adapter.iconLoader.stop();
        }
    }
}
