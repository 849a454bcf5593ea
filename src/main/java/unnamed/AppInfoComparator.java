/*
 * Orders AppPackage entries by app name ignoring case, then by package name, and reverses non-zero
 * results when mDesc is set.
 */
package unnamed;

import java.util.Comparator;

public abstract class AppInfoComparator implements Comparator {
    public boolean mDesc;

    public final int applyOrder(int c) {
        // Ties stay 0 in both directions; with mDesc a result of 3 becomes -3.
        if (c == 0) {
            return c;
        }

        return mDesc ? -c : c;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        return compareEntries((AppPackage) obj0, (AppPackage) obj1);
    }

    public int compareEntries(AppPackage entry0, AppPackage entry1) {
        int c = entry0.appName.compareToIgnoreCase(entry1.appName);
        if (c == 0) {
            c = entry0.pkgName.compareTo(entry1.pkgName);
        }
        return applyOrder(c);
    }
}
