/*
 * Sends posting and removal of tasks through the handler that getHandler supplies, and post is
 * postDelayed2 with zero delay.
 */
package unnamed;

public interface HandlerPoster2 {
    AsyncAwareHandler getHandler();

    default boolean postDelayed2(PermissionResultTask task, long time) {
        return this.getHandler().postDelayed(task, time);
    }

    default void post(PermissionResultTask task) {
        this.postDelayed2(task, 0L);
    }

    default void removeCallbacks2(Runnable task) {
        this.getHandler().removeCallbacks(task);
    }
}
