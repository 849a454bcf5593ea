package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pauses the banner for any scroll state other than idle (0) and resumes it only when scrolling
 * stops.
 */
public final class AdLoadSubscriber extends RecyclerView.OnScrollListener {
    public final PermissionListFragment permissionListFragment;

    public AdLoadSubscriber(PermissionListFragment permissionListFragment) {
        this.permissionListFragment = permissionListFragment;
    }

    @Override
    public final void case_(int i) {
        PermissionListFragment permissionListFragment = this.permissionListFragment;
        // Scrolling stopped: resume the banner only while the fragment is resumed
        if (i == 0) {
            if (permissionListFragment.纚.籩.case_(Lifecycle.State.RESUMED)) {
                permissionListFragment.adBinding.bannerAd.resume();
            }
        } else {
            // Pausing does not check the lifecycle state.
            permissionListFragment.adBinding.bannerAd.pause();
        }
    }
}
