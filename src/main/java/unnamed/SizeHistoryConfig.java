package unnamed;

/**
 * Settings entry kept under "size_history", defaulting to a fresh DefaultValueProvider.
 */
public final class SizeHistoryConfig extends AutoAccessItem {
    public static final int $stable = 0;

    @Override
    public final String getStorageKey() {
        return "size_history";
    }

	@Override
    public final RewardedAdLoader createDefaultConfig(){
        return new DefaultValueProvider(0);
    }
}
