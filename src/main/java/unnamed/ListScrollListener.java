/*
 * Pauses the fragment's loader while its grid scrolls and resumes it once the grid is idle and the
 * fragment is resumed. When scrolling stops, it also hides the header text if the first row has
 * moved up by at least 8 dp.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.lifecycle.Lifecycle;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final AppListFragment fragment;

    public ListScrollListener(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        AppListFragment appListFragment = this.fragment;
        // State 0 is SCROLL_STATE_IDLE, so both touch scrolling and flinging stop the loader.
        if (i != 0) {
            appListFragment.loaderHelper.stop();
            return;
        }
        // 8 is View.GONE. The negated top of the first child is how far it has scrolled above the
        // grid, and the header is hidden once that reaches the 8 dp threshold.
        if (appListFragment.headerText.getVisibility() != 8 && appListFragment.gridView.getChildCount() > 0 && (-appListFragment.gridView.getChildAt(0).getTop()) >= PermissionUtils.dpToPxRounded(8) && appListFragment.headerText.getVisibility() != 8) {
            appListFragment.headerText.setVisibility(8);
        }
        // The loader restarts only when the fragment is at least RESUMED, so a fragment that is
        // paused or in the background stays stopped.
        if (appListFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            appListFragment.loaderHelper.resume();
        }
    }
}
