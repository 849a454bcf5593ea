package unnamed;

public final class WorkDataKey extends PreferenceStoreHolder {
    /**
     * Shared instance for the "_blWorkData" tag; reuse it instead of creating new keys.
     */
    public static final WorkDataKey WORK_DATA_KEY = new WorkDataKey("_blWorkData");
    public static final TaggedHandler DEFAULT_PRIORITY = new TaggedHandler(21);
    /** The reads and writes of the work data go through here one at a time. */
    public static final AccessQueue accessQueue = new AccessQueue();

    public WorkDataKey(final String tag) {
        super(tag);
    }
}
