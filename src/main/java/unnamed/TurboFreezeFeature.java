/*
 * Feature item named turbo_freeze_apps whose loader is an AdUnitSource built with 2.
 */
package unnamed;

public final class TurboFreezeFeature extends AutoAccessItem {
   public static final int FEATURE_ID = 0;

   @Override
   public final String getName() {
      return "turbo_freeze_apps";
   }

   @Override
   public final RewardedAdLoader createLoader() {
      return new AdUnitSource(2);
   }
}
