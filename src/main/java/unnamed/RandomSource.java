package unnamed;

import java.util.Random;

/**
 * A source of random doubles in [0, 1). instance draws from the calling thread's generator.
 */
public abstract class RandomSource {
    public static final Random RANDOM = BaseApplication.random;
    public static final RandomDoubleGenerator instance = new ThreadLocalRandomProvider();

    public RandomSource(int seedBits) {
    }

    public abstract double nextBits();

    public double nextDouble2() {
        return nextBits();
    }
}
