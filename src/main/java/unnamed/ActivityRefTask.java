package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Continues the start sequence of a window, held weakly, once the purchase query has answered.
 */
public final class ActivityRefTask implements ListCallback {
    public final int kind;
    public final WeakReference activityRef;

    public ActivityRefTask(int kind, WeakReference activityRef) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final void onListReady(BillingResult billingResult, List list) {
        Object activity = activityRef.get();
        if (activity instanceof AppHostActivity && !((Activity) activity).isFinishing()) {
            ((AppHostActivity) activity).advanceStep();
        }
    }
}
