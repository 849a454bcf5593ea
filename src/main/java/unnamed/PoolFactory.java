package unnamed;

import kotlinx.coroutines.Dispatchers;

/**
 * Builds the shared worker pools of DispatchersHolder: kind 6 the small pool (two threads of the
 * IO pool), kind 7 the large pool (one thread per processor, at least four).
 */
public final class PoolFactory implements ResultSupplier {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 6) {
            return Dispatchers.getIO().limitedParallelism(2, "smallPool");
        }
        int threads = Math.max(4, Runtime.getRuntime().availableProcessors());
        return Dispatchers.getIO().limitedParallelism(threads, "largePool");
    }
}
