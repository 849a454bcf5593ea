/*
 * Shared empty sequence whose iterator yields nothing; getAt returns the same instance for any
 * index.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.collections.EmptyIterator;

public final class EmptySequence implements ItemIterable, Sequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   public ItemIterable getAt(int index) {
      return INSTANCE;
   }
}
