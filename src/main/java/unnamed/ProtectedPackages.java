package unnamed;

import java.util.HashSet;

/**
 * System packages that are never offered as removable launchers, guarded by lock.
 */
public final class ProtectedPackages {
    public static final Object lock = new Object();
    public static final HashSet<String> packages = new HashSet<>();

    private ProtectedPackages() {
    }
}
