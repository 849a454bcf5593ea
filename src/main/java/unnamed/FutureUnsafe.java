/*
 * Performs a compare-and-swap on an object field of the future at the given offset.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public abstract class FutureUnsafe {
    public static boolean compareAndSetField(Unsafe unsafe, AbstractFuture abstractFuture, long l, Object obj, Object newValue) {
        Object prev;
        do {
            if (unsafe.compareAndSwapObject(abstractFuture, l, obj, newValue)) {
                return true;
            }
            prev = unsafe.getObject(abstractFuture, l);
        } while (prev == obj);
        return false;
    }
}
