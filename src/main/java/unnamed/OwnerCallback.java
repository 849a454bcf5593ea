package unnamed;

/**
 * A callback that points back to the object that owns it (BillingHelper's kind 1, which nothing in
 * the tree builds).
 */
public final class OwnerCallback {
    public final int kind;
    public final Object owner;

    public OwnerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
