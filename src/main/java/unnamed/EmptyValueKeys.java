/*
 * Filled only in the constructor, so later changes to the map are not reflected in emptyKeys.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.MutableScatterSet;

import java.util.Map;
import java.util.Set;

/**
 * Collects the keys of a map whose values are empty.
 */
public final class EmptyValueKeys {
   public final Set emptyKeys = new MutableScatterSet().asMutableSet();

   public EmptyValueKeys(Map map) {
      // Each value is cast to CharSequence and each matching key to String, so other types throw
      // ClassCastException; TextUtils.isEmpty treats null as empty, so null values count too.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         if(TextUtils.isEmpty((CharSequence)entry.getValue())) {
            this.emptyKeys.add((String)entry.getKey());
         }
      }
   }
}
