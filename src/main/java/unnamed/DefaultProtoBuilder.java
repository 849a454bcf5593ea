package unnamed;

import kotlin.coroutines.Continuation;


/**
 * This builder adds no setters of its own, and all behaviour comes from ContinuationBase.
 */
public abstract class DefaultProtoBuilder extends ContinuationBase {
    public DefaultProtoBuilder(Continuation defaultInstance) {
        super(defaultInstance);
    }
}
