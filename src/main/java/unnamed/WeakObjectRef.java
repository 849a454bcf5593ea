/*
 * Weakly holds one object, which the garbage collector may clear at any time.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakObjectRef extends WeakReference {
   public WeakObjectRef(Object referent) {
      super(referent);
   }
}
