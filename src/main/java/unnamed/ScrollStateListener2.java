/*
 * Pauses the fragment's loaderHelper whenever its list starts scrolling and resumes it when
 * scrolling stops, but only if the fragment is at least resumed; scroll positions are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.lifecycle.Lifecycle;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public final class ScrollStateListener2 implements AbsListView.OnScrollListener {
    public final AppListFragment fragment;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public ScrollStateListener2(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is AbsListView.SCROLL_STATE_IDLE, so touch scrolling and flinging both take the stop
        // branch.
        if (scrollState == 0) {
            // Resume only while the fragment is at least resumed
            if (this.fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                this.fragment.loaderHelper.resume();
            }
        } else {
            this.fragment.loaderHelper.stop();
        }
    }
}
