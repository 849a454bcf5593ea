/*
 * A Function subtype with raw types that adds no methods.
 */
package unnamed;

import java.util.function.Function;

public interface ObjectFunction extends Function {
}
