package unnamed;

/** A slot of MiscHelpers, told apart by its kind. */
public final class PoolableSlot {
    public final int kind;

    public PoolableSlot(int kind) {
        this.kind = kind;
    }
}
