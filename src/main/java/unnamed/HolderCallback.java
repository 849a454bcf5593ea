package unnamed;

/**
 * One of the two callbacks of a CallbackHolder that keeps a ListenerOwner: kind 0 and 1.
 */
public final class HolderCallback {
    public final int kind;

    public HolderCallback(CallbackHolder holder, int kind) {
        this.kind = kind;
    }
}
