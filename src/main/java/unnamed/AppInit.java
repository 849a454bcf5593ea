package unnamed;

public final class AppInit {
    private AppInit() {
    }

    /**
     * Loads MMKV, once per process, before a store is opened.
     */
    public static void ensureInitialized() {
        MmkvRegistry registry = MmkvInitializer.loadState;
    }
}
