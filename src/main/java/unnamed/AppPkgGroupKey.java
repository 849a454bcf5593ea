/*
 * An immutable key made of two longs, a package id and a group id. Equality and hashing both use
 * the pair, so the key can be used in hash-based maps and sets.
 */
package unnamed;

public final class AppPkgGroupKey {
    public final long pkgId;
    public final long groupId;

    public AppPkgGroupKey(long pkgId, long groupId) {
        this.pkgId = pkgId;
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else {
            if (!(other instanceof AppPkgGroupKey)) {
                return false;
            }

            AppPkgGroupKey that = (AppPkgGroupKey)other;
            // The package ids are compared first, and a mismatch returns before the group ids are
            // read.
            if (this.pkgId != that.pkgId) {
                return false;
            }

            result = this.groupId == that.groupId;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        long pkgId = this.pkgId;
        long groupId = this.groupId;
        // For example, pkgId=1 and groupId=2 hash to 2 + 1*31 = 33, and swapping the two values
        // gives 31*2 + 1 = 63.
        return Long.hashCode(groupId) + Long.hashCode(pkgId) * 31;
    }

    @Override
    public final String toString() {
        long pkgId = this.pkgId;
        long groupId = this.groupId;
        StringBuilder builder = (new StringBuilder("AppPkgGroup(m_lPkgId=")).append(pkgId);
        builder.append(", m_lGroupId=");
        return ((builder).append(groupId).append(")")).toString();
    }
}
