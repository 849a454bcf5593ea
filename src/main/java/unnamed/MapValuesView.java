/*
 * Presents the values of a BuilderMap as a live collection. Size, emptiness, contains and clear go
 * straight to the map, and iteration uses a CheckedIterator over it. A value cannot be added,
 * because it would have no key. remove, removeAll and retainAll all call checkIsMutable on the map
 * first, so a change to an immutable map fails before any entry is touched.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends MutableCollectionBase {

  public final BuilderMap map;

  public MapValuesView(BuilderMap backing) {
    map = backing;
  }

  @Override
  public final boolean add(Object element) {
    // A bare value has no key to store it under, so adding is rejected.
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(Object element) {
    return map.containsValue(element);
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    BuilderMap backing;
    backing = map;
    // getClass() makes a null map throw NullPointerException here, before the iterator is built.
    backing.getClass();
    return new CheckedIterator(backing, 2);
  }

  @Override
  public final boolean remove(Object element) {
    BuilderMap backing;
    int i;
    backing = map;
    backing.checkIsMutable();
    // The scan starts at the last slot and stops at the first match. With duplicate values only
    // the one at the highest index is removed: a value held in slots 1 and 4 loses slot 4.
    i = backing.length;
    int index;
    // Scan from the end for a live entry holding the value
    while (true) {
      index = -1;
      if (--i < 0) {
        break;
      }
      // Slots whose presence entry is negative are skipped, so only entries with a non-negative
      // presence are compared.
      if (backing.presence[i] >= 0 && ObjectUtils.areEqual(backing.valuesArray[i], element)) {
        index = i;
        break;
      }
    }
    if (index < 0) {
      return false;
    }
    backing.removeEntryAt(index);
    return true;
  }

  @Override
  public final boolean removeAll(Collection collection) {
    BuilderMap backing;
    backing = map;
    backing.checkIsMutable();
    // The mutability check runs before super.removeAll, so on an immutable map the call fails
    // before iterating.
    return super.removeAll(collection);
  }

  @Override
  public final boolean retainAll(Collection collection) {
    BuilderMap backing;
    backing = map;
    backing.checkIsMutable();
    return super.retainAll(collection);
  }

  @Override
  public final int size() {
    // Uses count rather than length, because the slots up to length also include ones with
    // negative presence.
    return map.count;
  }
}
