/*
 * Models the app's build as one integer code, 131860 for every instance. Ordering, equality and
 * hashing all reduce to that code, while toString returns the fixed display name. CURRENT is a
 * shared instance.
 */
package unnamed;

public final class AppVersion implements Comparable {
    public static final AppVersion CURRENT = new AppVersion();
    public final int code;

    public AppVersion() {
        this.code = 131860;
    }

    @Override
    public final int compareTo(Object obj) {
        // The result is negative, zero or positive as this code is below, equal to or above the
        // other. A non-AppVersion argument throws ClassCastException.
        return this.code - ((AppVersion) obj).code;
    }

    @Override
    public final boolean equals(Object obj) {
        AppVersion appVersion;
        if (this == obj) {
            return true;
        }
        if (obj instanceof AppVersion) {
            appVersion = (AppVersion) obj;
        } else {
            appVersion = null;
        }
        if (appVersion == null) {
            return false;
        }
        return this.code == appVersion.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return "2.3.20";
    }
}
