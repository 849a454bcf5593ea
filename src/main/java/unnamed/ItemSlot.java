/*
 * A lock-free linked-list node that carries one fixed int position.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class ItemSlot extends LockFreeLinkedListNode {
    public final int position;

    public ItemSlot(int position) {
        this.position = position;
    }
}
