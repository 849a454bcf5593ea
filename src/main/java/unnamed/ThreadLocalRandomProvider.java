/*
 * Random source backed by the calling thread's ThreadLocalRandom; nextDouble2 returns a double
 * from 0 inclusive to 1 exclusive.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomDoubleGenerator {

   @Override
   public final Random getRandom() {
      return ThreadLocalRandom.current();
   }

   @Override
   public final double nextDouble2() {
      return ThreadLocalRandom.current().nextDouble(1.0D);
   }
}
