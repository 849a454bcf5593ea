/*
 * Merges the entries of a second ag1 map into the first. An empty second map returns the first
 * unchanged.
 */
package unnamed;

import dramerex.ag1;

import java.util.AbstractMap;

public final class MapMerger implements MergeStrategy {
   public static ag1 merge(Object first, Object second) {
      ag1 merged = (ag1)first;
      AbstractMap additions = (ag1)second;
      if (!additions.isEmpty()) {
         // When the first map's a field is false, the result of its b() is used instead. If that
         // result's a is still false, ThrowHelpers.throwUnsupported is reached.
         if (!merged.a) {
            merged = merged.b();
         }

         if (merged.a) {
            if (!additions.isEmpty()) {
               merged.putAll(additions);
            }

            return merged;
         }

         ThrowHelpers.throwUnsupported();
         merged = null;
      }

      return merged;
   }
}
