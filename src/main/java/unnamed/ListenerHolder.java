package unnamed;

import android.content.Context;

/**
 * A purchases-query registration (AppGroupHost kind 5): the licence state to read and the context
 * whose licence is updated with the purchases.
 */
public final class ListenerHolder {
    public final Registration reference;

    public ListenerHolder(PseudoState state, Context context) {
        this.reference = new Registration(state, context);
    }

    public static final class Registration {
        public final Object target;
        public final Object store;

        public Registration(Object target, Object store) {
            this.target = target;
            this.store = store;
        }
    }
}
