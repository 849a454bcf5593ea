/*
 * Continuation state for ReviewPrefsReader.loadJsonForId. invokeSuspend saves the result and sets
 * the sign bit of label, then calls loadJsonForId again with a null first argument and this
 * object.
 */
package unnamed;

import java.util.UUID;
import kotlin.coroutines.Continuation;

public final class UuidContinuation extends ContinuationBase {

    public int label;
    public UUID uuid;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReviewPrefsReader.INSTANCE.loadJsonForId(null, this);
    }

    public UuidContinuation(Continuation completion) {
        super(completion);
    }
}
