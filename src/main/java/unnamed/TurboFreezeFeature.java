package unnamed;

public final class TurboFreezeFeature extends AutoAccessItem {
   public static final int FEATURE_ID = 0;

   public String getFeatureKey() {
      return "turbo_freeze_apps";
   }

   /**
    * Returns a new holder on every call; nothing is cached.
    */
   public RewardedAdLoader createSettingsHolder() {
      return new AdUnitSource(2);
   }
}
