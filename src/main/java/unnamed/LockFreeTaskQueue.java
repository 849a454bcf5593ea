/*
 * Task queue built as a chain of QueueCore buffers, where the _cur$volatile field points at the
 * core in use. Every operation reads that field with a volatile Unsafe load and tries the core.
 * When the core cannot serve the request, the operation swings the field to cur.next() with
 * compare-and-swap and retries. addTask, pollTask and close share this retry pattern, so a thread
 * that loses a race rereads the field and tries again on the newer core. size reads one state word
 * without locking, so it returns a momentary snapshot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public class LockFreeTaskQueue {

    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(
                    LockFreeTaskQueue.class,
                    Object.class,
                    "_cur$volatile");
    /**
     * Offset of _cur$volatile used by every Unsafe read and compare-and-swap here, computed once
     * when the class loads.
     */
    public static final long STATE_OFFSET;
	private volatile Object _cur$volatile = new QueueCore(8, false);

    static {
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE
                    .objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable ex) {
            // A reflection failure escapes the static initializer as an unchecked throw, and
            // writing it as a throw keeps STATE_OFFSET definitely assigned.
            throw sneakyThrow(ex);
        }
    }
	
	public final boolean addTask(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            QueueCore cur = (QueueCore) unsafe.getObjectVolatile(this, STATE_OFFSET);
            int result = cur.addLast(runnable);
            // 0: added, 1: move on to the next core, 2: rejected, otherwise retry
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            // The core cannot take the task, so the field is moved to its successor and the add is
            // retried there.
            QueueCore next = cur.next();
            for ( ;; ) {
                boolean success = UnsafeAccess.UNSAFE
                        .compareAndSwapObject(this, STATE_OFFSET, cur, next);
                // If the swap fails while the field still holds cur, the swap is retried. If
                // another thread already moved the field, the outer loop rereads it.
                if (!success) {
                    Object obj = UnsafeAccess.UNSAFE.getObjectVolatile(this, STATE_OFFSET);
                    if (obj == cur) {
                        continue;
                    }
                }
                break;
            }
        }
    }

    public final Object pollTask() {
        while (true) {
            QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE
                    .getObjectVolatile(this, STATE_OFFSET);
            Object result = cur.removeFirstOrNull();
            // Any other value, null included, is returned as the answer; only REMOVE_FROZEN forces
            // a move to the next core.
            if (result != QueueCore.REMOVE_FROZEN) {
                return result;
            }
            QueueCore next = cur.next();
            for ( ;; ) {
                boolean success = UnsafeAccess.UNSAFE
                        .compareAndSwapObject(this, STATE_OFFSET, cur, next);
                if (!success) {
                    Object obj = UnsafeAccess.UNSAFE.getObjectVolatile(this, STATE_OFFSET);
                    if (obj == cur) {
                        continue;
                    }
                }
                break;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE
                    .getObjectVolatile(this, STATE_OFFSET);
            // Sets the closed bit on the current core; a frozen core hands over to its copy.
            long state = QueueCore.STATE.get(cur);
            // A set frozen bit and a lost race on the state word both fall through to moving to
            // the next core.
            if ((state & QueueCore.FROZEN_MASK) == 0L
                    && QueueCore.STATE.compareAndSet(cur, state, state | QueueCore.CLOSED_MASK)) {
                return;
            }
            QueueCore next = cur.next();
            for ( ;; ) {
                boolean success = UnsafeAccess.UNSAFE
                        .compareAndSwapObject(this, STATE_OFFSET, cur, next);
                if (!success) {
                    Object obj = UnsafeAccess.UNSAFE.getObjectVolatile(this, STATE_OFFSET);
                    if (obj == cur) {
                        continue;
                    }
                }
                break;
            }
        }
    }

    public final int size() {
        QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE
                .getObjectVolatile(this, STATE_OFFSET);
        long state = QueueCore.STATE.get(cur);
        // Tail index is packed in bits 30..59, head index in bits 0..29.
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable is rethrown without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(ex).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
