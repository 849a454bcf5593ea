package unnamed;

/**
 * Thrown when an operation is not allowed in the current state.
 */
public final class StateViolationException
extends IllegalStateException {
	public StateViolationException(String detailMessage) {
		super(detailMessage);
	}
}
