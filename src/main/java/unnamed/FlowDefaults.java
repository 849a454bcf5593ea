/*
 * Sets defaultConcurrency once, when the class is initialized, from AdRequestUtils.getLongProperty
 * with the name kotlinx.coroutines.flow.defaultConcurrency.
 */
package unnamed;

public abstract class FlowDefaults {
    public static final int defaultConcurrency;

    static {
        defaultConcurrency = (int) AdRequestUtils.getLongProperty("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }
}
