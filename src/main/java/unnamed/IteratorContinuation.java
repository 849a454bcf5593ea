package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AwaitKt;

public final class IteratorContinuation extends ContinuationBase {
    public int label;
    public Iterator iterator;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so joinAll continues from label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return AwaitKt.joinAll((Collection) null, this);
    }

    public IteratorContinuation(Continuation continuation2) {
        super(continuation2);
    }
}
