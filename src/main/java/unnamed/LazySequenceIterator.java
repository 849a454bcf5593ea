/*
 * Walks a generated sequence lazily. The first value comes from the source's seed supplier and
 * each later one from applying the transform to the previous value, and the first null ends it.
 * hasNext and next compute at most one value ahead and keep it in current, so repeated hasNext
 * calls do not advance. Example: seed 1 with a transform giving x+1 below 3 and null otherwise
 * yields 1, 2, 3.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LazySequenceIterator implements Iterator, KMappedMarker {
   // -2: nothing computed yet, -1: value handed out, 0: exhausted, 1: value ready
   public int state;
   public final MultiKindIterable source;
   public Object current;
   public LazySequenceIterator(MultiKindIterable source) {
      this.source = source;
      this.state = -2;
   }

   public final void computeNext() {
      Object value;
      // Only the first computation uses the seed; after that the previous value feeds the
      // transform.
      if (this.state == -2) {
         value = ((DefaultValueSupplier)this.source.source).invoke();
      } else {
         value = ((LambdaDispatcher)this.source.transform).invoke(this.current);
      }

      this.current = value;
      byte ready = 0;
      if (value != null) {
         ready = 1;
      }

      this.state = ready;
   }

   @Override
   public final boolean hasNext() {
      if (this.state < 0) {
         this.computeNext();
      }

      return this.state == 1;
   }

   @Override
   public final Object next() {
      if (this.state < 0) {
         this.computeNext();
      }

      // After computeNext the state is 0 or 1; 0 means a null ended the sequence, and next throws.
      if (this.state != 0) {
         Object value = this.current;
         this.state = -1;
         return value;
      } else {
         ThrowHelpers.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
