/*
 * Continuation for AppUtils.pollUntilReady. On resume it saves the result, sets the top bit of
 * label, and calls pollUntilReady again with its target and itself.
 */
package unnamed;

public final class SuspendWrapper extends ContinuationBase {

    public final AppUtils target;
    public AppUtils owner;
    public Object argument;
    public Object result;
    public int label;

    public SuspendWrapper(AppUtils owner, ContinuationBase completion) {
        super(completion);
        this.target = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return AppUtils.pollUntilReady(target, null, this);
    }
}
