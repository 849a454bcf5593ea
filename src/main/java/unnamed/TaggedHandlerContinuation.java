/*
 * Continuation for TaggedHandler.invokeCoroutine. On resume it stores the value, sets the top bit
 * of resultFlags and calls the owner again with itself. label, state and item are held here for
 * invokeCoroutine to read across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class TaggedHandlerContinuation extends ContinuationBase {

    public int label;

    public AbstractLambda state;

    public Mutex item;

    public Object result;

    public int resultFlags;

    public final TaggedHandler owner;

    public TaggedHandlerContinuation(TaggedHandler taggedHandler, Continuation continuation) {
        super(continuation);
        this.owner = taggedHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.invokeCoroutine(null, this);
    }
}
