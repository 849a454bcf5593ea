/*
 * Abstract PermissionResultTask subclass that adds no members or behavior of its own.
 */
package unnamed;

public abstract class BaseResult extends PermissionResultTask {
}
