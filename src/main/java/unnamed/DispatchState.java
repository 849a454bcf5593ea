/*
 * Plain mutable holder of an initialization flag, an initially empty observer set and a map of
 * entries.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.HashMap;

public final class DispatchState {
   public boolean initialized;
   public final ArraySet observers;
   public final HashMap entries;

   public DispatchState() {
      this.observers = new ArraySet(0);
      this.entries = new HashMap();
   }
}
