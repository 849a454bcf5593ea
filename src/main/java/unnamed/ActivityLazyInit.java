/*
 * Builds one of several activity-bound objects on demand, chosen by the index fixed at
 * construction and produced through ResultSupplier.invoke. Index 0 reports the activity fully
 * drawn and returns UnitValue.INSTANCE. Index 1 makes a FullyDrawnReporter and index 2 makes a
 * DirectNavigationEventInput registered with the activity's navigation event dispatcher. Index 3
 * makes a SavedStateViewModelFactory, and any other index makes an OnBackPressedDispatcher. For
 * indexes other than 0, every call creates a new object, so a caller that wants one shared
 * instance must keep the first result.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.navigationevent.DirectNavigationEventInput;

public final class ActivityLazyInit implements ResultSupplier {
    public final int index;
    public final ComponentActivity activity;

    public ActivityLazyInit(ComponentActivity componentActivity, int i) {
        this.index = i;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int i = ComponentActivity.襩;
                this.activity.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 1:
                int i2 = ComponentActivity.襩;
                // The reporter is given an index-0 instance, so its callback runs reportFullyDrawn
                // on this same activity.
                return new FullyDrawnReporter(new ActivityLazyInit(this.activity, 0));
            case 2:
                int i3 = ComponentActivity.襩;
                DirectNavigationEventInput directNavigationEventInput = new DirectNavigationEventInput();
                this.activity.getNavigationEventDispatcher().case_(directNavigationEventInput);
                return directNavigationEventInput;
            case 3:
                int i4 = ComponentActivity.襩;
                // getIntent is checked first, so an activity without an intent gives the factory
                // null default arguments instead of failing.
                return new SavedStateViewModelFactory(this.activity.getApplication(), this.activity, this.activity.getIntent() != null ? this.activity.getIntent().getExtras() : null);
            default:
                int i5 = ComponentActivity.襩;
                OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new MenuInvalidateRunnable(this.activity, 1));
                // On API 33 and above the dispatcher is also tied to the activity lifecycle, and
                // that registration always happens on the main looper. Off the main thread it is
                // posted as an IndexedRunnable; on the main thread a LifecycleObserverAdapter2 is
                // added at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentActivity componentActivity = this.activity;
                    if (!ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(3, componentActivity, onBackPressedDispatcher));
                    } else {
                        componentActivity.getLifecycle().case_(new LifecycleObserverAdapter2(0, onBackPressedDispatcher, componentActivity));
                    }
                }
                return onBackPressedDispatcher;
        }
    }
}
