/*
 * Compare-and-set on an object field of a future, retrying a failed swap while the field still
 * holds expected.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public abstract class UnsafeCas {

    public static boolean compareAndSetValue(Unsafe unsafe, AbstractFuture abstractFuture, long offset, Object expected, Object update) {
        while (!unsafe.compareAndSwapObject(abstractFuture, offset, expected, update)) {
            // Identity check: if another thread stored a different value, the swap is abandoned
            // and false is returned.
            if (unsafe.getObject(abstractFuture, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
