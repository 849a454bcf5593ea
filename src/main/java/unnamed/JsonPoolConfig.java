/*
 * Reads the JSON pool size once, from a system property, when the class loads.
 */
package unnamed;

import kotlin.Result.Failure;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object value;
        try {
            value = StringUtils.toIntOrNull(System.getProperty("kotlinx.serialization.json.pool.size"));
        }
        catch(Throwable e) {
            value = new Failure(e);
        }

        Integer size = value instanceof Failure ? null : ((Integer)value);
        // A thrown error or a null result falls back to 0x200000.
        poolSize = size == null ? 0x200000 : size.intValue();
    }
}
