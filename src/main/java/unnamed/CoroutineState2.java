/*
 * Holds the resumption state of a suspending call to SuspendOwner.refreshHourStats; the long,
 * String and int fields keep values across suspension. invokeSuspend stores the resumed value,
 * sets the sign bit of labelBits, and calls refreshHourStats again with zero and null arguments
 * plus this object.
 */
package unnamed;

/**
 * Continuation for SuspendOwner.run.
 */
public final class CoroutineState2
extends ContinuationBase {
	public Object result;
	public int labelBits;
	public final SuspendOwner owner;
	public long retryCount;
	public long delayMs;
	public long timeoutMs;
	public long startTime;
	public long endTime;
	public long elapsed;
	public long lastTick;
	public long deadline;
	public long frameTime;
	public String name;
	public int phase;

	public CoroutineState2(SuspendOwner owner, ContinuationBase completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		labelBits |= Integer.MIN_VALUE;
		return owner.refreshHourStats(0, 0L, 0L, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, this);
	}
}
