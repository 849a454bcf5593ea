package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a lock-free doubly linked chain (the tree's copy of kotlinx's ConcurrentLinkedListNode):
 * new nodes are only added at the tail, and a node that isRemovable() is unlinked by joining its
 * live neighbours. A tail that is closed (markAsClosed) points at ViewBinder.CLOSED_TOKEN, and no
 * node can follow it.
 */
public abstract class LinkedNode implements Removable {
    private static final AtomicReferenceFieldUpdater<LinkedNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "next");
    private static final AtomicReferenceFieldUpdater<LinkedNode, LinkedNode> prevUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, LinkedNode.class, "prev");

    private volatile Object next;
    private volatile LinkedNode prev;

    public LinkedNode(LinkedNode prev) {
        this.prev = prev;
    }

    /** The next node, or ViewBinder.CLOSED_TOKEN when this tail is closed. */
    public final Object getNextOrClosed() {
        return next;
    }

    /** The next node; null for the tail, closed or not. */
    public final LinkedNode getNext() {
        Object value = next;
        return value == ViewBinder.CLOSED_TOKEN ? null : (LinkedNode) value;
    }

    public final boolean trySetNext(LinkedNode value) {
        return nextUpdater.compareAndSet(this, null, value);
    }

    public final boolean isTail() {
        return getNext() == null;
    }

    /**
     * Unlinks this node: its nearest live neighbours are joined. The tail stays, so that the chain
     * never loses its end.
     */
    public final void remove() {
        if (isTail()) {
            return;
        }
        while (true) {
            LinkedNode left = aliveLeft();
            LinkedNode right = aliveRight();
            LinkedNode oldPrev;
            do {
                oldPrev = right.prev;
            } while (oldPrev != null && !prevUpdater.compareAndSet(right, oldPrev, left));
            if (left != null) {
                left.next = right;
            }
            if (right.isRemovable() && !right.isTail()) {
                continue;
            }
            if (left != null && left.isRemovable()) {
                continue;
            }
            return;
        }
    }

    private LinkedNode aliveLeft() {
        LinkedNode current = prev;
        while (current != null && current.isRemovable()) {
            current = current.prev;
        }
        return current;
    }

    private LinkedNode aliveRight() {
        LinkedNode current = getNext();
        while (current.isRemovable()) {
            LinkedNode following = current.getNext();
            if (following == null) {
                return current;
            }
            current = following;
        }
        return current;
    }
}
