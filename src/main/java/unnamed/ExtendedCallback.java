/*
 * Marker interface joining the Kotlin Function type, declaring no methods.
 */
package unnamed;

import kotlin.Function;

public interface ExtendedCallback extends Function {
}
