/*
 * Singleton holding a single ThreadExecutor and pool sizes derived from the processor count.
 */
package unnamed;

public final class ExecutorHolder2 {
    public static final ExecutorHolder2 INSTANCE = new ExecutorHolder2();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    public final ThreadExecutor dispatcher = new ThreadExecutor(1);

    static {
        // With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }
}
