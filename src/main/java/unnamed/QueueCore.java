/*
 * addLast and removeFirstOrNull move the packed state only by compare-and-set and touch the slot
 * after winning it, so a slot can lag its index. A null at the head means an add is still writing,
 * and a non-null at the tail means a remove is still clearing. On ADD_FROZEN or REMOVE_FROZEN the
 * caller repeats on next(), whose copy keeps the same counters. Placeholder and fillPlaceholder
 * carry over items whose write raced the freeze.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One ring of a LockFreeTaskQueue. The state packs the head index (bits 0..29), the tail index
 * (bits 30..59), a frozen bit and a closed bit. A full or frozen ring hands its items to a copy of
 * twice its capacity, which next() returns.
 */
public final class QueueCore {
    /**
     * Head and tail are 30-bit counters that wrap at 2^30. The frozen flag is bit 60 and the
     * closed flag bit 61, above both counters.
     */
    public static final int CAPACITY_BITS = 30;
    public static final int MAX_CAPACITY_MASK = (1 << CAPACITY_BITS) - 1;
    public static final int TAIL_SHIFT = CAPACITY_BITS;
    public static final long HEAD_MASK = MAX_CAPACITY_MASK;
    public static final long TAIL_MASK = ((long) MAX_CAPACITY_MASK) << TAIL_SHIFT;
    public static final long FROZEN_MASK = 1L << (TAIL_SHIFT + CAPACITY_BITS);
    public static final long CLOSED_MASK = FROZEN_MASK << 1;
    public static final int MIN_ADD_SPIN_CAPACITY = 1024;
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FROZEN = 1;
    public static final int ADD_CLOSED = 2;
    /**
     * Lets a frozen ring be told apart from an empty one, since null already means empty.
     */
    public static final Object REMOVE_FROZEN = new Object() {
        @Override
        public String toString() {
            return "REMOVE_FROZEN";
        }
    };

    public static final AtomicLongFieldUpdater<QueueCore> STATE = AtomicLongFieldUpdater.newUpdater(QueueCore.class, "state");
    public static final AtomicReferenceFieldUpdater<QueueCore, QueueCore> NEXT = AtomicReferenceFieldUpdater.newUpdater(QueueCore.class, QueueCore.class, "nextCore");

    private final int capacity;
    private final boolean singleConsumer;
    private final int mask;
    private final AtomicReferenceArray<Object> array;
    private volatile long state;
    private volatile QueueCore nextCore;

    /**
     * Stands for an item whose add had reserved its slot but not yet written it when the ring was
     * copied.
     */
    private static final class Placeholder {
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }

    public QueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
    }

    private static int head(long state) {
        return (int) (state & HEAD_MASK);
    }

    private static int tail(long state) {
        return (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
    }

    public boolean isEmpty() {
        long s = state;
        return head(s) == tail(s);
    }

    /**
     * Returns ADD_SUCCESS, ADD_FROZEN (go on with next()) or ADD_CLOSED.
     */
    public int addLast(Object element) {
        while (true) {
            long s = state;
            if ((s & (FROZEN_MASK | CLOSED_MASK)) != 0L) {
                return (s & CLOSED_MASK) != 0L ? ADD_CLOSED : ADD_FROZEN;
            }
            int head = head(s);
            int tail = tail(s);
            // Trace with capacity 8: head 0 and tail 6 give (6 + 2) & 7 == 0, so the add freezes.
            // A ring thus holds at most capacity - 2 items, and equal masked head and tail only
            // ever mean empty.
            if (((tail + 2) & mask) == (head & mask)) {
                return ADD_FROZEN;
            }
            // With many consumers, a non-null tail slot is one a remover has passed but not yet
            // cleared. Small rings, or rings more than half full, freeze; larger ones spin until
            // the slot clears.
            if (!singleConsumer && array.get(tail & mask) != null) {
                if (capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) & MAX_CAPACITY_MASK) > (capacity >> 1)) {
                    return ADD_FROZEN;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, s, (s & ~TAIL_MASK) | ((long) newTail << TAIL_SHIFT))) {
                // A next() between the claim and this write may have copied a Placeholder for this
                // index. The loop replaces it in each frozen copy in turn and stops where a copy
                // already held the element.
                array.set(tail & mask, element);
                QueueCore cur = this;
                while ((cur.state & FROZEN_MASK) != 0L) {
                    cur = cur.next().fillPlaceholder(tail, element);
                    if (cur == null) {
                        break;
                    }
                }
                return ADD_SUCCESS;
            }
        }
    }

    private QueueCore fillPlaceholder(int index, Object element) {
        Object old = array.get(index & mask);
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            array.set(index & mask, element);
            return this;
        }
        return null;
    }

    /**
     * Returns the first item, null when there is none, or REMOVE_FROZEN (go on with next()).
     */
    public Object removeFirstOrNull() {
        while (true) {
            long s = state;
            if ((s & FROZEN_MASK) != 0L) {
                return REMOVE_FROZEN;
            }
            int head = head(s);
            int tail = tail(s);
            if ((tail & mask) == (head & mask)) {
                return null;
            }
            Object element = array.get(head & mask);
            // An add has claimed this slot but not written it yet: many consumers spin, while a
            // single consumer reports empty.
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            // An item still being carried over by fillPlaceholder, so the ring reports empty for
            // now.
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, s, (s & ~HEAD_MASK) | newHead)) {
                array.set(head & mask, null);
                return element;
            }
            if (!singleConsumer) {
                continue;
            }
            // With one consumer only adds change the state, so the head update is retried in
            // removeSlowPath. It follows next() into each frozen copy so that head also moves past
            // the item there.
            QueueCore cur = this;
            while (cur != null) {
                cur = cur.removeSlowPath(newHead);
            }
            return element;
        }
    }

    private QueueCore removeSlowPath(int newHead) {
        while (true) {
            long s = state;
            if ((s & FROZEN_MASK) != 0L) {
                return next();
            }
            // Only this consumer moves head, so head(s) is still the taken item's index.
            if (STATE.compareAndSet(this, s, (s & ~HEAD_MASK) | newHead)) {
                array.set(head(s) & mask, null);
                return null;
            }
        }
    }

    /**
     * Freezes this ring and returns its copy, made once.
     */
    public QueueCore next() {
        long s;
        while (true) {
            s = state;
            if ((s & FROZEN_MASK) != 0L) {
                break;
            }
            long frozen = s | FROZEN_MASK;
            if (STATE.compareAndSet(this, s, frozen)) {
                s = frozen;
                break;
            }
        }
        // Racing threads may each build a copy; the compare-and-set keeps the first, and every
        // caller returns it.
        while (true) {
            QueueCore next = nextCore;
            if (next != null) {
                return next;
            }
            NEXT.compareAndSet(this, null, copy(s));
        }
    }

    private QueueCore copy(long s) {
        QueueCore next = new QueueCore(capacity * 2, singleConsumer);
        // Indices keep their counter values. With capacity 8, head 5 and tail 11, items move from
        // slots 5..7 and 0..2 to slots 5..10 of the 16-slot copy.
        int index = head(s);
        int tail = tail(s);
        while ((index & mask) != (tail & mask)) {
            Object value = array.get(index & mask);
            next.array.set(index & next.mask, value != null ? value : new Placeholder(index));
            index++;
        }
        // The copy keeps head, tail and the closed bit but is unfrozen, so adds and removes carry
        // on in it.
        next.state = s & ~FROZEN_MASK;
        return next;
    }
}
