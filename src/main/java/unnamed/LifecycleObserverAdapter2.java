/*
 * Routes lifecycle events to one of two handlers picked by kind. Kind 0 passes target as an
 * OnBackPressedDispatcher, host as a ComponentActivity and the event to a static ComponentActivity
 * method. Any other kind treats target as a MenuHostHelper and host as a MenuProvider, and removes
 * that provider once the owner reaches ON_DESTROY.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverAdapter2 implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object host;

    public LifecycleObserverAdapter2(int kind, Object target, Object host) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        Object obj = this.host;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ComponentActivity.贕((OnBackPressedDispatcher) obj2, (ComponentActivity) obj, event);
                return;
            default:
                MenuHostHelper helper = (MenuHostHelper) obj2;
                MenuProvider provider = (MenuProvider) obj;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    helper.removeMenuProvider(provider);
                    return;
                } else {
                    // Other events change nothing; getClass only throws if helper is null.
                    helper.getClass();
                    return;
                }
        }
    }
}
