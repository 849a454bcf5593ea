/*
 * A Function0 that redeclares invoke as returning Object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ResultSupplier extends Function0 {
    Object invoke();
}
