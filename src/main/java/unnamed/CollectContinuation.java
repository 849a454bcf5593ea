/*
 * Keeps the state of a suspended CollectFlow run. invokeSuspend stores the resumed result, sets
 * label's top bit and re-enters CollectFlow.invokeSuspend$run with itself.
 */
package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public Object result;
    public StoryPage storyPage;
    public DataRecord data;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CollectFlow.invokeSuspend$run(null, this);
    }

    public CollectContinuation(SuspendContinuation continuation) {
        super(continuation);
    }
}
