/*
 * Pauses the fragment's image cache while the app list scrolls and resumes it when scrolling
 * stops, but only if the fragment is at least resumed. On the idle state it also hides the tip
 * text once the first visible child has moved 8 dp or more above the top of the grid.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.lifecycle.Lifecycle;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class AppListScrollListener implements AbsListView.OnScrollListener {
    public final ManageAllAppsFrg fragment;

    public AppListScrollListener(ManageAllAppsFrg manageAllAppsFrg) {
        this.fragment = manageAllAppsFrg;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        ManageAllAppsFrg manageAllAppsFrg = this.fragment;
        // Any state other than 0 (idle) stops image loading and skips the tip check.
        if (i != 0) {
            manageAllAppsFrg.imageCache.stop();
            return;
        }
        // hide the tip once the list has been scrolled away from the top
        if (manageAllAppsFrg.tipText.getVisibility() != 8 && manageAllAppsFrg.gridView.getChildCount() > 0) {
            // Example: if the first child's top is -30 px and the 8 dp threshold comes to 16 px,
            // 30 ≥ 16, so the tip is set to 8 (GONE).
            if ((-manageAllAppsFrg.gridView.getChildAt(0).getTop()) >= PermissionUtils.dpToPxRounded(8) && manageAllAppsFrg.tipText.getVisibility() != 8) {
                manageAllAppsFrg.tipText.setVisibility(8);
            }
        }
        if (manageAllAppsFrg.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            manageAllAppsFrg.imageCache.resume();
        }
    }
}
