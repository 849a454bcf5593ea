/*
 * Interface exposing a Kotlin Function as its result.
 */
package unnamed;

import kotlin.Function;

public interface ResultProvider {
    Function getResult();
}
