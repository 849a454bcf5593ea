/*
 * getRandom returns the value held by this instance's ThreadLocalSupplier, created with argument
 * 1, cast to Random.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomDoubleGenerator {

    public final ThreadLocalSupplier threadRandom;

    public RandomProvider() {
        this.threadRandom = new ThreadLocalSupplier(1);
    }

    @Override
    public final Random getRandom() {
        return (Random) threadRandom.get();
    }
}
