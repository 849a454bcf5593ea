/*
 * RandomSource whose nextBits is the subclass Random's nextDouble(), a value in [0, 1).
 */
package unnamed;

import java.util.Random;

public abstract class RandomDoubleGenerator extends RandomSource {
    @Override
    public final double nextBits() {
        return getRandom().nextDouble();
    }

    public abstract Random getRandom();

    public RandomDoubleGenerator() {
        super(0);
    }
}
