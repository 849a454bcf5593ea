/*
 * Describes the feature named turbo_move_apps, whose loader is an AdUnitSource built with 3; its
 * ID is fixed at 0.
 */
package unnamed;

public final class TurboMoveAppsFeature extends AutoAccessItem {
    public static final int ID;

    static {
        ID = 0;
    }

    @Override
    public final String getName() {
        return "turbo_move_apps";
    }

    @Override
    public final RewardedAdLoader createLoader() {
        return new AdUnitSource(3);
    }
}
