package unnamed;

import kotlin.coroutines.Continuation;


public final class AdWrapper extends ContinuationBase {

    public AdWrapper(Continuation base) {
        super(base);
    }
}
