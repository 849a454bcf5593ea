package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks that PurchaseManager registers together with its purchase listener. What
 * they did in the release build is not in the tree: they act on no activity event.
 */
public final class PurchaseLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public PurchaseLifecycleCallbacks(PurchaseManager manager, BillingHelper listener) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
