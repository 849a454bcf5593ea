package unnamed;

/**
 * Carries only a fixed position and no other state.
 */
public final class ItemSlot extends ViewItem {
    public final int position;

    public ItemSlot(int position) {
        this.position = position;
    }
}
