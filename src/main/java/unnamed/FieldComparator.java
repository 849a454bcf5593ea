/*
 * Sorts app packages by one field, chosen by kind: first install time, last-used time looked up by
 * package name, or update time. Ties, and any other kind, fall back to the base comparator's
 * ordering.
 */
package unnamed;

public final class FieldComparator extends AppInfoComparator {
    public final int kind;

    public FieldComparator(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kinds 1 to 3 cast both arguments to AppPackage, so the list being sorted must contain
        // only AppPackage objects.
        switch (this.kind) {
            case 1:
                return compareEntries((AppPackage) obj, (AppPackage) obj2);
            case 2:
                return compareEntries((AppPackage) obj, (AppPackage) obj2);
            case 3:
                return compareEntries((AppPackage) obj, (AppPackage) obj2);
            default:
                return super.compare(obj, obj2);
        }
    }

    @Override
    public final int compareEntries(AppPackage left, AppPackage right) {
        switch (this.kind) {
            case 1:
                // The right entry is passed first, reversing the natural order of install times
                // before applyOrder adjusts the result; a 0 falls through to the base comparison.
                int applyOrder = applyOrder(AdRequestUtils.compareLongs(right.firstInstallTime, left.firstInstallTime));
                return applyOrder == 0 ? super.compareEntries(left, right) : applyOrder;
            case 2:
                // Last-used time comes from InstallerNames keyed by package name, not from a field
                // of the entry.
                long sizeOf = InstallerNames.getLastUsedTime(left.pkgName);
                int applyOrder2 = applyOrder(AdRequestUtils.compareLongs(InstallerNames.getLastUsedTime(right.pkgName), sizeOf));
                return applyOrder2 == 0 ? super.compareEntries(left, right) : applyOrder2;
            case 3:
                // Same reversed argument order as kind 1, applied to update times.
                int applyOrder3 = applyOrder(AdRequestUtils.compareLongs(right.updateTime, left.updateTime));
                return applyOrder3 == 0 ? super.compareEntries(left, right) : applyOrder3;
            default:
                return super.compareEntries(left, right);
        }
    }
}
