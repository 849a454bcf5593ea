/*
 * Reacts to two activity lifecycle events for the whole application. On a pause it may launch a
 * background coroutine a single time. On a resume it runs callbacks queued in the shared
 * SharedState.items list. The pendingShown flag gates the pause path, and a launch also needs at
 * least 20 loaded sessions and a clock-based chance. The resume path takes all queued callbacks in
 * one locked step, runs each one while the activity is still resumed, and returns the rest to the
 * list.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set just before the launch and never cleared here, so each tracker launches at most once and
     * later pauses skip the session load.
     */
    public boolean pendingShown;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ArrayList paymentContinuationList = SharedState.items;
        if (!this.pendingShown) {
            BaseApplication appInstance = BaseApplication.instance;
            BaseApplication baseApplication = AppContextProvider.getBaseApplication();
            baseApplication.loadSession();
            // sessionCount is read after loadSession(); below 20 nothing is launched and
            // pendingShown stays false, so a later pause checks again.
            if (baseApplication.sessionCount < 20) {
                return;
            }
            // launched for roughly half of the pauses
            if (((int) (SystemClock.elapsedRealtime() % 100)) <= 50) {
                this.pendingShown = true;
                CoroutineLauncher.launch(DispatchersHolder.INSTANCE, null, 0, new CoroutineBlock(2, null), 3);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ArrayList paymentContinuationList = SharedState.items;
        if (FragmentWndActivity.isActivityResumed(activity)) {
            ArrayList pendingPaymentSources = SharedState.items;
            List drainedItems;
            // The copy and the clear happen under the list's own lock, so a callback added under
            // that lock lands either in this batch or in the list for a later resume.
            synchronized (pendingPaymentSources) {
                drainedItems = Collections.unmodifiableList(new ArrayList(pendingPaymentSources));
                pendingPaymentSources.clear();
            }
            // The resumed check repeats for each callback because an earlier callback may leave
            // the activity; callbacks skipped that way are re-added for the next resume.
            for (UnaryFunction callback : (List<UnaryFunction>) drainedItems) {
                if (FragmentWndActivity.isActivityResumed(activity)) {
                    callback.invoke(activity);
                } else {
                    ArrayList pendingPaymentSources2 = SharedState.items;
                    synchronized (pendingPaymentSources2) {
                        pendingPaymentSources2.add(callback);
                    }
                }
            }
            return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
