/*
 * SuspendCallbacks implementation that adds no members of its own.
 */
package unnamed;

public final class DefaultCallback implements SuspendCallbacks {
   public DefaultCallback() {
      super();
   }
}
