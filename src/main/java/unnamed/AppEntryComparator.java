package unnamed;

import java.util.Comparator;

/**
 * Orders a BatchClearCacheWnd's apps. kind 1 puts the largest recorded size first; equal sizes,
 * and every other kind, go by label regardless of case.
 */
public final class AppEntryComparator implements Comparator<AppEntry> {
    public final BatchClearCacheWnd owner;
    public final int kind;

    public AppEntryComparator(BatchClearCacheWnd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int compare(AppEntry a, AppEntry b) {
        if (kind == 1) {
            final long sizeA = owner.appSizes.getOrDefault(a.packageName, 0L);
            final long sizeB = owner.appSizes.getOrDefault(b.packageName, 0L);
            if (sizeA != sizeB) {
                return sizeA > sizeB ? -1 : 1;
            }
        }
        return a.label.compareToIgnoreCase(b.label);
    }
}
