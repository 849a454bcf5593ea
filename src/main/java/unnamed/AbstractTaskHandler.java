/*
 * Abstract class that adds no members of its own, so subclasses get exactly what CollectionUtils
 * provides.
 */
package unnamed;

public abstract class AbstractTaskHandler extends CollectionUtils {}
