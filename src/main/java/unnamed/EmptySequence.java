package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class EmptySequence implements ItemIterable, Sequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public Iterator iterator() {
      return EmptyIterators.EMPTY_ITERATOR;
   }

   /**
    * Any index yields the same empty instance, with no bounds check.
    */
   @Override
   public ItemIterable getAt(int index) {
      return INSTANCE;
   }
}
