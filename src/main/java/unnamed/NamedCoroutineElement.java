/*
 * A coroutine context element that carries a name, passes the shared static POOL to its parent,
 * and compares, hashes and prints by name alone.
 */
package unnamed;

public final class NamedCoroutineElement extends ContextElement {
   public static final ApiLevelHelper POOL = new ApiLevelHelper(20);
   public final String name;

   public NamedCoroutineElement(String name) {
      super(POOL);
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof NamedCoroutineElement) {
            // name must be non-null, because both equals and hashCode call methods on it.
            if (this.name.equals(((NamedCoroutineElement)other).name)) {
               return true;
            }
         }

         result = false;
         return result;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      // A name of "io", for example, prints as CoroutineName(io).
      return "CoroutineName(" + this.name + ')';
   }
}
