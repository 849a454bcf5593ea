/*
 * Base handler with a no-op event hook and an abstract handle step.
 */
package unnamed;

public abstract class EventHandler {
   public static final StreamResetter DEFAULT = new StreamResetter();

   public void onEvent(bzz event) {
   }

   public abstract void handle(zc target);
}
