/*
 * A Dispatcher2 that also exposes an array of child Dispatcher2 instances.
 */
package unnamed;

public interface ChildrenProvider extends Dispatcher2 {
  Dispatcher2[] getChildren();
}
