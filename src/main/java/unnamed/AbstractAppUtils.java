/*
 * Abstract subclass of AppUtils that adds no members of its own.
 */
package unnamed;

public abstract class AbstractAppUtils extends AppUtils {
}
