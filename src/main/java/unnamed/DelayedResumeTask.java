package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;

/**
 * Work that a window posts to run a little after it resumes. kind 0 moves the start sequence of
 * AppHostActivity on, kind 1 resumes the background clear-cache run of a BatchClearCacheWnd, and
 * kinds 2 to 4 start the list ads of BatchClearCacheWnd, BatchTaskListActivity and RootFuncWnd.
 */
public final class DelayedResumeTask extends BaseWndTask {
    public final int kind;

    public DelayedResumeTask(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public final void execute(Activity activity) {
        switch (this.kind) {
            case 0:
                ((AppHostActivity) activity).advanceStep();
                return;
            case 1:
                ((BatchClearCacheWnd) activity).resumeBatch();
                return;
            case 2: {
                final BatchClearCacheWnd wnd = (BatchClearCacheWnd) activity;
                if (wnd.listAdapter != null) {
                    wnd.listAdapter.initAds(wnd);
                }
                return;
            }
            case 3:
                ((BatchTaskListActivity) activity).resumePendingWork();
                return;
            default: {
                final RootFuncWnd wnd = (RootFuncWnd) activity;
                if (wnd.adapter != null) {
                    wnd.adapter.initAds(wnd);
                }
            }
        }
    }
}
