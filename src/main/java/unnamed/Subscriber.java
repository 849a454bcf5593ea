/*
 * Interface that extends kotlin.Function and adds no methods of its own.
 */
package unnamed;

import kotlin.Function;

public interface Subscriber extends Function {}
