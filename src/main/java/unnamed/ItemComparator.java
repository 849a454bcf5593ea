package unnamed;

/**
 * A comparator class for sorting AppPackage items in a list.
 * Extends AppInfoComparator to provide specific comparison logic based on different attributes.
 * Larger values sort first; ties fall back to the parent comparison.
 *
 * This comparator can sort by:
 * - Data size (SORT_BY_DATA_SIZE)
 * - Adjusted size (SORT_BY_ADJUSTED_SIZE)
 * - Cache size (SORT_BY_CACHE_SIZE)
 * - Installer name (SORT_BY_INSTALLER)
 * - Total size (default)
 */
public final class ItemComparator extends AppInfoComparator {
    /**
     * Sort by data size.
     */
    private static final int SORT_BY_DATA_SIZE = 0;
    
    /**
     * Sort by adjusted size.
     */
    private static final int SORT_BY_ADJUSTED_SIZE = 1;

    /**
     * Sort by cache size.
     */
    private static final int SORT_BY_CACHE_SIZE = 2;
    
    /**
     * Sort by installer information.
     */
    private static final int SORT_BY_INSTALLER = 3;
    
    // Local instance of the sort type
    public final int mode;

    // Local instance of the parent cache list fragment
    public final AppCacheListFrg itemIndex;

    /**
     * Constructor for ItemComparator.
     * @param fragment The parent AppCacheListFrg instance
     * @param sortType The type of sorting to perform
     */
    public ItemComparator(AppCacheListFrg fragment, int sortType) {
        // Mode values other than 0 to 3 fall through to sorting by total size.
        this.mode = sortType;
        this.itemIndex = fragment;
    }

    /**
     * Compares two objects for ordering based on the selected sort criteria.
     * @param first The first object to compare
     * @param second The second object to compare
     * @return A negative integer, zero, or a positive integer according to the selected sort order
     */
    @Override
    public final int compare(Object first, Object second) {
        return compareEntries((AppPackage)first, (AppPackage)second);
    }

    /**
     * Compares two AppPackage objects based on the selected sort criteria.
     * @param first The first AppPackage object to compare
     * @param second The second AppPackage object to compare
     * @return A negative integer, zero, or a positive integer according to the selected sort order
     */
    @Override
    public final int compareEntries(AppPackage first, AppPackage second) {
        // An app with no entry in the fragment counts as size 0, so before applyOrder it sorts
        // after any app with a positive size.
        long l1 = 0L;
        long l2 = 0L;
        int i = 0;
        boolean useSdCard, ignoreTinyCache;
        // Settings are read once per comparison, so both apps are measured the same way within it.
        useSdCard = CacheSettings.useSdCard;
        switch (this.mode) {
            case SORT_BY_DATA_SIZE:
                AppEntry appEntry = this.itemIndex.findEntry(first.pkgName);
                l1 = (appEntry != null) ? appEntry.getDataSize(useSdCard) : 0L;
                appEntry = this.itemIndex.findEntry(second.pkgName);
                if (appEntry != null) {
                    l2 = appEntry.getDataSize(useSdCard);
                }
                // The swapped order (second, first) gives the larger-first order described for
                // this class: an app of 20 bytes comes before one of 10.
                i = AdRequestUtils.compareLongs(l2, l1);
                i = applyOrder(i);
                // Ties are checked after applyOrder and fall back to the parent comparison, so
                // apps of equal size still get a consistent order.
                if (i == 0) {
                    i = super.compareEntries(first, second);
                }
                break;
            case SORT_BY_ADJUSTED_SIZE:
                // Only the adjusted size also depends on the ignoreTinyCache setting.
                ignoreTinyCache = CacheSettings.ignoreTinyCache;
                AppEntry appEntry2 = this.itemIndex.findEntry(first.pkgName);
                l1 = (appEntry2 != null) ? appEntry2.getAdjustedSize(useSdCard, ignoreTinyCache) : 0L;
                appEntry2 = this.itemIndex.findEntry(second.pkgName);
                if (appEntry2 != null) {
                    l2 = appEntry2.getAdjustedSize(useSdCard, ignoreTinyCache);
                }
                i = AdRequestUtils.compareLongs(l2, l1);
                i = applyOrder(i);
                if (i == 0) {
                    i = super.compareEntries(first, second);
                }
                break;
            case SORT_BY_CACHE_SIZE:
                AppEntry appEntry3 = this.itemIndex.findEntry(first.pkgName);
                l1 = (appEntry3 != null) ? appEntry3.getCacheSize(useSdCard) : 0L;
                appEntry3 = this.itemIndex.findEntry(second.pkgName);
                if (appEntry3 != null) {
                    l2 = appEntry3.getCacheSize(useSdCard);
                }
                i = AdRequestUtils.compareLongs(l2, l1);
                i = applyOrder(i);
                if (i == 0) {
                    i = super.compareEntries(first, second);
                }
                break;
            case SORT_BY_INSTALLER:
                // A missing entry or a null installer label compares as an empty label.
                String firstLabel = "";
                AppEntry appEntry4 = this.itemIndex.findEntry(first.pkgName);
                if (appEntry4 != null && appEntry4.installerLabel != null) {
                    firstLabel = appEntry4.installerLabel;
                }
                String secondLabel = "";
                appEntry4 = this.itemIndex.findEntry(second.pkgName);
                if (appEntry4 != null && appEntry4.installerLabel != null) {
                    secondLabel = appEntry4.installerLabel;
                }
                // Case is ignored and the arguments are reversed, so labels run from Z to A and
                // empty labels come after named ones.
                i = secondLabel.compareToIgnoreCase(firstLabel);
                i = applyOrder(i);
                if (i == 0) {
                    i = super.compareEntries(first, second);
                }
                break;
            default:
                AppEntry appEntry5 = this.itemIndex.findEntry(first.pkgName);
                if (appEntry5 != null) {
                    l1 = appEntry5.getTotalSize(useSdCard);
                }
                appEntry5 = this.itemIndex.findEntry(second.pkgName);
                if (appEntry5 != null) {
                    l2 = appEntry5.getTotalSize(useSdCard);
                }
                i = AdRequestUtils.compareLongs(l2, l1);
                i = applyOrder(i);
                if (i == 0) {
                    i = super.compareEntries(first, second);
                }
                break;
        }

        
        return i;
    }
}
