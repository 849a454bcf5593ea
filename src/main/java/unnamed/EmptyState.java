/*
 * StateHolder that never holds a node list; its readiness is the active flag given at
 * construction. toString prints Empty{Active} or Empty{New}.
 */
package unnamed;

import kotlinx.coroutines.NodeList;

public final class EmptyState implements StateHolder {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isReady() {
        return active;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Empty{");
        String msg;

        if (active) {
            msg = "Active";
        } else
            msg = "New";

        builder.append(msg).append('}');
        return builder.toString();
    }

    /**
     * Callers always get null here.
     */
    @Override
    public final NodeList getState() {
        return null;
    }
}
