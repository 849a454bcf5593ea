/*
 * Empty abstract subclass of DeviceUtils that adds no members or behavior of its own.
 */
package unnamed;

public abstract class BaseAbstractTask extends DeviceUtils {
}
