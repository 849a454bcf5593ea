package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the app icon loads for any scroll state other than idle (0) and resumes them only when
 * scrolling stops.
 */
public final class AdLoadSubscriber extends RecyclerView.OnScrollListener {
    public final PermissionListFragment permissionListFragment;

    public AdLoadSubscriber(PermissionListFragment permissionListFragment) {
        this.permissionListFragment = permissionListFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        PermissionListFragment permissionListFragment = this.permissionListFragment;
        // Scrolling stopped: resume the icon loads only while the fragment is resumed
        if (i == 0) {
            if (permissionListFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                permissionListFragment.adapter.iconLoader.resume();
            }
        } else {
            // Stopping does not check the lifecycle state.
            permissionListFragment.adapter.iconLoader.stop();
        }
    }
}
