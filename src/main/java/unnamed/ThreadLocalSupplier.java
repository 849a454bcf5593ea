package unnamed;

import java.util.Random;

/**
 * Per-thread holder of a java.util.Random, made on a thread's first get.
 */
public final class ThreadLocalSupplier extends ThreadLocal {
    public final int kind;

    public ThreadLocalSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
