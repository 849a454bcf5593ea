/*
 * Derives a value from another tracker: reads its secondary field as a Float and returns it scaled
 * to the 0-255 range, or null when it is unset.
 */
package unnamed;

public final class PercentToAlpha extends AppStatsTracker {
   public final AppStatsTracker source;

   public PercentToAlpha(AppStatsTracker source) {
      super(5);
      this.source = source;
   }

   // Scales a 0-100 percentage to a 0-255 alpha value.
   @Override
   public final Object getHandler(CacheHolder holder) {
      // The cast throws ClassCastException unless secondary is a Float or null; the holder
      // argument is not used.
      Float percent = (Float)(Object)this.source.secondary;
      Object result;
      if(percent == null) {
         result = null;
      } else {
         // 255 / 100 gives 2.55, so 40 becomes 102.0; the result is neither rounded nor clamped.
         float scale = (float)255 / 100.0F;
         result = Float.valueOf(percent.floatValue() * scale);
      }

      return result;
   }
}
