package unnamed;

public final class WorkDataKey extends PreferenceStoreHolder {
    /**
     * Shared instance for the "_blWorkData" tag; reuse it instead of creating new keys.
     */
    public static final WorkDataKey WORK_DATA_KEY = new WorkDataKey("_blWorkData");
    public static final TaggedHandler DEFAULT_PRIORITY = new TaggedHandler(21);

    public WorkDataKey(final String tag) {
        super(tag);
    }
}
