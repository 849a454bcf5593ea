/*
 * The static initializer sets defaultIndex to 0 and fills a local array with four ThreadLocal
 * instances.
 */
package unnamed;

public abstract class ThreadLocalSlots {
   public static final int defaultIndex;

   static {
      defaultIndex = 0;
      ThreadLocal[] slots = new ThreadLocal[4];

      for(int i = 0; i < 4; ++i) {
         slots[i] = new ThreadLocal();
      }
   }
}
