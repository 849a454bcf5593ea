/*
 * Holds the saved locals, the resume value and the resume point of a suspended showUpdateRequest
 * call, so the call can continue from where it stopped.
 */
package unnamed;

import android.content.Context;

// Continuation state for ApiLevelHelper.showUpdateRequest
public final class SuspendCallState extends ContinuationBase {
	public int savedCount;
	public String savedMessage;
	public Context savedContext;
	public String savedTitle;
    /**
     * The value the suspended call was resumed with.
     */
    public Object result;
    public int state;
    public int savedIndex;
	public final ApiLevelHelper owner;

    public SuspendCallState(ApiLevelHelper helper, ContinuationBase continuation) {
        super(continuation);
        this.owner = helper;
    }

    @Override
    public final Object invokeSuspend(Object r1) {
        this.result = r1;
		// Sets the sign bit of state and leaves the lower bits intact; for example, state 2
		// becomes Integer.MIN_VALUE + 2.
		this.state |= Integer.MIN_VALUE;
        // Re-enters showUpdateRequest with null and zero arguments and this object as its
        // continuation.
        return this.owner.showUpdateRequest(null, 0, 0, null, null, this);
    }
}
