/*
 * Builds an ordered key list and a pkgName index from a map of AppPackage to lists. Entries whose
 * list is empty are skipped. For every other entry the key is appended to keys and the list's
 * first element is stored under its pkgName.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class KeyedValueIndex {
  public final ArrayList keys;
  public final MutableScatterMap valueMap;

  public KeyedValueIndex(Map map) {
    ArrayList arrayList = new ArrayList();
    MutableScatterMap valueMap = ScatterMapKt.mutableScatterMapOf();
    for (Object entry : map.entrySet()) {
      Map.Entry entry2 = (Map.Entry) entry;
      if (!((Collection) entry2.getValue()).isEmpty()) {
        AppPackage entryKey = (AppPackage) entry2.getKey();
        arrayList.add(entryKey);
        // If two keys share a pkgName, both stay in keys but the later value overwrites the
        // earlier one in valueMap.
        valueMap.set(entryKey.pkgName, ((List) entry2.getValue()).get(0));
      }
    }
    this.keys = arrayList;
    this.valueMap = valueMap;
  }
}
