/*
 * A Kotlin Function whose process method takes four objects and returns one.
 */
package unnamed;

import kotlin.Function;

public interface QuadAction extends Function {
  Object process(Object console, Object screen, Object viewSet, Object channel);
}
