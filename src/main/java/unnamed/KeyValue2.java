package unnamed;

public final class KeyValue2 {
   public final ami key;
   public final String name;

   /**
    * Both casts throw ClassCastException if the tracker holds other types.
    */
   public KeyValue2(AppStatsTracker tracker) {
      this.key = (ami)tracker.primary;
      this.name = (String)tracker.secondary;
   }
}
