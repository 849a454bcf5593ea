/*
 * Ties an event bus subscription to a lifecycle: the subscriber is registered when the owner
 * reaches CREATED and unregistered on destroy.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import de.greenrobot.event.EventBus;

public final class LifecycleEventBusRegistrar implements DefaultLifecycleObserver {
    public final SafeEventBus2 eventBus;
    public final Object subscriber;

    public LifecycleEventBusRegistrar(SafeEventBus2 safeEventBus2, Object subscriber, LifecycleOwner lifecycleOwner) {
        this.eventBus = safeEventBus2;
        this.subscriber = subscriber;

        int i = SafeEventBus2.DEFAULT_FLAGS;
        // Both fields are set before addObserver, because androidx Lifecycle replays onCreate at
        // once when the owner has already been created.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Object subscriber = this.subscriber;

        int i = SafeEventBus2.DEFAULT_FLAGS;
        EventBus bus = this.eventBus;
        // Registration runs only when isRegistered returns false for the subscriber.
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (Throwable th) {
                ErrorReporter reporter = ErrorReporter.INSTANCE;
                AppLogger.logError(BaseApplication.getInstance(), "blEventBus.register", th, false);
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        int i = SafeEventBus2.DEFAULT_FLAGS;
        // Runs without the isRegistered check that onCreate makes.
        this.eventBus.unregister(this.subscriber);
    }
}
