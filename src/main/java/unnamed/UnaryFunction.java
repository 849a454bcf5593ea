/*
 * Narrows Kotlin's Function1 to a single invoke on plain Objects.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1 {
    Object invoke(Object obj);
}
