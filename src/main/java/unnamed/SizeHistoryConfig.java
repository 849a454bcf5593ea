package unnamed;

/**
 * The "size_history" feature that a rewarded ad unlocks; createPkgSize is the pid the window shows.
 */
public final class SizeHistoryConfig extends AutoAccessItem {
    public static final int $stable = 0;
    public long createPkgSize;

    @Override
    public final String getName() {
        return "size_history";
    }

	@Override
    public final RewardedAdLoader createLoader(){
        return new AdUnitSource(0);
    }
}
