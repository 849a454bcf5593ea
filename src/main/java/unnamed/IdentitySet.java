/*
 * Set view over an IndexedMap's keys. Membership, size, iteration and removal all go to the map,
 * and the shared EMPTY instance wraps IndexedMap.EMPTY_MAP. The bulk add, remove and retain calls
 * run the map's checkMutable before the inherited per-element logic, and single remove does the
 * same before looking up the index.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class IdentitySet extends SizedSet implements Serializable {
   public static final IdentitySet EMPTY = new IdentitySet(IndexedMap.EMPTY_MAP);
   public final IndexedMap map;

   public IdentitySet() {
      this(new IndexedMap());
   }

   @Override
   public final boolean add(Object o) {
      // Reports true only when indexOrAdd returns zero or more.
      return map.indexOrAdd(o) >= 0;
   }

   @Override
   public final boolean addAll(Collection collection) {
      map.checkMutable();
      return super.addAll(collection);
   }

   @Override
   public final void clear() {
      map.clear();
   }

   @Override
   public final boolean contains(Object obj) {
      return map.containsKey(obj);
   }

   @Override
   public final int computeSize() {
      return map.size;
   }

   @Override
   public final boolean isEmpty() {
      return map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      IndexedMap backing = map;
      // getClass serves only to fail fast with a NullPointerException if map is null; the iterator
      // is built in CheckedIterator mode 1.
      backing.getClass();
      return new CheckedIterator(backing, 1);
   }

   @Override
   public final boolean remove(Object obj) {
      IndexedMap backing = map;
      backing.checkMutable();
      int index = backing.indexOf(obj);
      // A negative index means the key is absent, so nothing is removed and the call returns
      // false.
      if (index < 0) {
         return false;
      } else {
         backing.removeAt(index);
         return true;
      }
   }

   @Override
   public final boolean removeAll(Collection collection) {
      map.checkMutable();
      return super.removeAll(collection);
   }

   @Override
   public final boolean retainAll(Collection collection) {
      map.checkMutable();
      return super.retainAll(collection);
   }

   public IdentitySet(IndexedMap map) {
      super(0);
      this.map = map;
   }
}
