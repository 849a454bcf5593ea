package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

/**
 * Holds the Unsafe instance through which the lock-free fields are read and swapped.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            UNSAFE = (Unsafe) AccessController.doPrivileged(new UnsafeAccessor());
        } catch (PrivilegedActionException e) {
            throw new ExceptionInInitializerError(e.getCause());
        }
    }

    private UnsafeAccess() {
    }
}
