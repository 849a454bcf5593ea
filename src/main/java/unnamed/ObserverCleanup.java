/*
 * A completion callback whose kind picks one of two cleanups. Kind 0 removes a pending Runnable
 * from a HandlerDispatcher's handler. Any other kind removes a callback from the shared
 * MulticastFileObserver registered for a key. When that callback was the last one, it also drops
 * the key from the shared map and stops the observer watching.
 */
package unnamed;

import androidx.datastore.core.MulticastFileObserver;

import java.util.LinkedHashMap;

public final class ObserverCleanup implements DoneCallback {
    public final int kind;
    public final Object target;
    public final Object listener;

    public ObserverCleanup(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.listener = object2;
    }

    @Override
    public final void onDone() {
        switch (this.kind) {
            case 0: {
                HandlerDispatcher dispatcher = (HandlerDispatcher)this.target;
                Runnable runnable = (Runnable)this.listener;
                // removeCallbacks drops the runnable only if it has not run yet; if it already
                // ran, nothing happens.
                dispatcher.handler.removeCallbacks(runnable);
                return;
            }
        }
        String key = (String)this.target;
        ConnectionLambda tigerCallback = (ConnectionLambda)this.listener;
        Object object = MulticastFileObserver.虆;
        // Holding this shared lock keeps the callback removal and the map update from interleaving
        // with other code that uses the same lock.
        synchronized (object) {
            LinkedHashMap linkedHashMap = MulticastFileObserver.髍;
            MulticastFileObserver multicastFileObserver = (MulticastFileObserver)linkedHashMap.get(key);
            // If no observer is registered for the key, there is nothing to remove.
            if (multicastFileObserver != null) {
                multicastFileObserver.case_.remove(tigerCallback);
                // Stop watching the path once its last callback is gone
                if (multicastFileObserver.case_.isEmpty()) {
                    linkedHashMap.remove(key);
                    multicastFileObserver.stopWatching();
                }
            }
            return;
        }
    }
}
