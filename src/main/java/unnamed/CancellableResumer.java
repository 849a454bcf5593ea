/*
 * A continuation that can be resumed with a cancellation callback, tried with tryResume, cancelled
 * with a cause, and checked for activity.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CancellableResumer extends Continuation {
   TaggedString tryResume(Object value, TriFunction onCancellation);

   void resume(Object value, TriFunction onCancellation);

   void resume(Object value);

   boolean cancel(Throwable cause);

   boolean isActive();
}
