package unnamed;

import java.util.HashSet;

/**
 * Packages that are never offered for removal, guarded by lock.
 */
public final class BlockedPackages {
    public static final Object lock = new Object();
    public static final HashSet<String> packages = new HashSet<>();

    private BlockedPackages() {
    }
}
