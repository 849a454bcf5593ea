/*
 * LiveData observer that ignores the new value and calls subscribe on the view model's debouncer.
 * All three kind branches, default included, do exactly the same thing.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final CacheViewModel state;

    public ObserverDispatcher(CacheViewModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

	@Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        CacheViewModel state = this.state;
        switch (kind) {
            case 0:
                state.debouncer.subscribe();
                return;
            case 1:
                state.debouncer.subscribe();
                return;
            default:
                state.debouncer.subscribe();
                return;
        }
    }

}
