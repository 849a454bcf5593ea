/*
 * One LifecycleEventObserver class whose kind picks among three reactions to lifecycle events.
 * Kind 0 cancels pending input on an activity's decor view when it stops. Kind 1 forwards every
 * event to ComponentActivity.鷦. Any other kind toggles the 襹 field of a SavedStateRegistryImpl on
 * start and stop.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final int kind;
    /**
     * Cast to ComponentActivity for kinds 0 and 1 and to SavedStateRegistryImpl otherwise, so a
     * mismatched pair throws ClassCastException on the first event.
     */
    public final Object target;

    public LifecycleObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                ComponentActivity activity = (ComponentActivity) target;
                int i2 = ComponentActivity.襩;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns the decor view only if it already exists and never
                        // creates one, hence the null check.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ComponentActivity.鷦((ComponentActivity) target, event);
                return;
            default:
                SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) target;
                // The field becomes true after ON_START and false after ON_STOP; all other events
                // leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRegistryImpl.襹 = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistryImpl.襹 = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
