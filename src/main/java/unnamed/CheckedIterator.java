/*
 * Walks the slots of an ArrayHashMap and yields entry views, keys or values by kind: 0, 1, or
 * anything else. It skips slots with a negative hash. It snapshots the map's modCount and throws
 * ConcurrentModificationException once the map changes by any other route. remove() deletes the
 * last returned slot through the map and refreshes the snapshot, so iteration can go on.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class CheckedIterator implements Iterator, KMappedMarker {
   public final int kind;
   public final ArrayHashMap collection;
   /**
    * Next slot to return; skipRemoved keeps it either on a live slot or at length.
    */
   public int index;
   /**
    * Holds -1 whenever there is nothing to remove, both before the first next() and right after a
    * remove().
    */
   public int lastReturned;
   public int expectedModCount;

   public CheckedIterator(ArrayHashMap collection, int kind) {
      this.kind = kind;
      this.collection = collection;
      this.lastReturned = -1;
      this.expectedModCount = collection.modCount;
      // Puts the cursor on the first live slot, so hasNext is right from the start; if every slot
      // is removed, index reaches length and hasNext is false.
      this.skipRemoved();
   }

   public final boolean hasNext() {
      return this.index < this.collection.length;
   }

   // advances past slots whose entries were removed
   public final void skipRemoved() {
      for(; this.index < this.collection.length && this.collection.hashes[this.index] < 0; ++this.index) {
      }

   }

   public void remove() {
      this.checkForComodification();
      if (this.lastReturned != -1) {
         this.collection.prepareForRemove();
         this.collection.removeKeyAt(this.lastReturned);
         this.lastReturned = -1;
         // Re-reads modCount so this iterator's own removal is not later taken for an outside
         // change.
         this.expectedModCount = this.collection.modCount;
      } else {
         // Reached when remove() is called before next() or twice in a row.
         Assertions.fail("Call next() before removing element from the iterator.");
      }
   }

   public Object next() {
      int kind = this.kind;
      ArrayHashMap map = this.collection;
      Object element = null;
      int position;
      switch(kind) {
         case 0:
            this.checkForComodification();
            position = this.index;
            if (position < map.length) {
               this.index = position + 1;
               this.lastReturned = position;
               // The entry view is built from the map and the slot position.
               element = new MapEntryView(map, position);
               // Skipping ahead after each next() keeps hasNext exact: with length 4 and slots 2
               // and 3 removed, returning slot 1 leaves index at 4.
               this.skipRemoved();
            } else {
               ThrowHelpers.throwNoSuchElement();
            }

            return element;
         case 1:
            this.checkForComodification();
            position = this.index;
            if (position < map.length) {
               this.index = position + 1;
               this.lastReturned = position;
               element = map.keys[position];
               this.skipRemoved();
            } else {
               ThrowHelpers.throwNoSuchElement();
            }

            return element;
         default:
            this.checkForComodification();
            position = this.index;
            if (position < map.length) {
               this.index = position + 1;
               this.lastReturned = position;
               element = map.values[position];
               this.skipRemoved();
            } else {
               ThrowHelpers.throwNoSuchElement();
            }

            return element;
      }
   }

   public final void checkForComodification() {
      if (this.collection.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }
}
