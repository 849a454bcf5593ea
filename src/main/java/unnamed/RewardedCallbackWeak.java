/*
 * Rewarded-ad event callback that holds the activity weakly. For each of three events it posts a
 * DeferredTask to the UI thread with a code: 2 for case_, 1 for a failure to show and 0 for 虆. If
 * the activity has already been collected, the event is dropped, and the show error itself is
 * never passed on.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

import java.lang.ref.WeakReference;

public final class RewardedCallbackWeak implements RewardedAdEventCallback {
    public final RewardedAdLoader callback;
    public final WeakReference activityRef;

	public RewardedCallbackWeak(RewardedAdLoader callback, FragmentActivity activity) {
        this.callback = callback;
        // Held weakly, so a pending ad callback does not keep a finished activity in memory.
        this.activityRef = new WeakReference<>(activity);
    }

	@Override
    public final void case_() {
        Activity activity = (Activity)this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new DeferredTask(this, 2));
        }

    }

	@Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        Activity activity = (Activity)this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new DeferredTask(this, 1));
        }

    }

	@Override
    public final void 虆() {
        Activity activity = (Activity)this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new DeferredTask(this, 0));
        }

    }
}
