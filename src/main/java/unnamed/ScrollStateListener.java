/*
 * Pauses and resumes the owning fragment's presenter around list scrolling. Any non-idle scroll
 * state stops it. A return to idle (state 0) resumes it only while the fragment's view lifecycle
 * is at least RESUMED, so a scroll that ends after the view was paused does not start it again.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener that forwards scroll state changes of the list to the owner's presenter.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final AppSizeListFragment owner;

    public ScrollStateListener(AppSizeListFragment owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        AppSizeListFragment fragment = owner;
        boolean idle = state == 0;
        if (idle) {
            if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                ApiLevelHelper dimension = AppSizeListFragment.defaultDimension;
                fragment.getPresenter().resume();
            }
        } else {
            ApiLevelHelper dimension = AppSizeListFragment.defaultDimension;
            fragment.getPresenter().stop();
        }

    }
}
