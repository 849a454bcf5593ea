/*
 * Keeps a Mutex and a CollectFlow across suspension. invokeSuspend saves the resumed value, sets
 * the sign bit of label, and re-enters JobTracker.release with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class LoadContinuation extends ContinuationBase {

    public Mutex source;

    public CollectFlow owner;

    public Object result;

    public int label;

    public LoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        label = label | Integer.MIN_VALUE;
        return JobTracker.release(null, this);
    }

}
