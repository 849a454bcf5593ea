/*
 * Narrows Kotlin's Function3 to a three-argument invoke over plain Objects.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3 {
    Object invoke(Object obj, Object obj2, Object obj3);
}
