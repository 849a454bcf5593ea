/*
 * Empty coroutine context singleton: it holds no elements, so get finds nothing, fold returns the
 * initial value unchanged and minusKey returns the context itself.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext2 implements CoroutineContext, Serializable {
   public static final EmptyContext2 INSTANCE = new EmptyContext2();

   @Override
   public final KeyedEntity get(CoroutineContext.Key key) {
      return null;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return initial;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return (CoroutineContext)this;
   }

   /**
    * Adding a context to the empty one yields that context itself, so INSTANCE.plus(c) returns c.
    */
   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return context;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final String toString() {
      return "EmptyCoroutineContext";
   }
}
