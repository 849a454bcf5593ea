/*
 * Pauses and resumes the window's ad helper as its list scrolls, recording each new scroll state
 * on the window.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;

public final class RootFuncScrollListener extends RecyclerView.OnScrollListener {
    public final RootFuncWnd owner;

    public RootFuncScrollListener(RootFuncWnd rootFuncWnd) {
        this.owner = rootFuncWnd;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        RootFuncWnd rootFuncWnd = this.owner;
        rootFuncWnd.lastPosition = i;
        // State 0 is RecyclerView's idle state. On idle the helper resumes only if the window is
        // at least RESUMED, and any other state stops it.
        if (i == 0) {
            if (rootFuncWnd.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                rootFuncWnd.adHelper.resume();
                return;
            }
            return;
        }
        rootFuncWnd.adHelper.stop();
    }
}
