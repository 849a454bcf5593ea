/*
 * A DoneCallback that can be cancelled with a cause and names its parent.
 */
package unnamed;

public interface JobLike extends DoneCallback {

    boolean cancel(Throwable th);

    TaskHandle getParent();
}
