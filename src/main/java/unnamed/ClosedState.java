/*
 * Holds the cause of a closed channel as a failed channel result. Equality compares only the
 * causes, through ObjectUtils.equalsSafe, and the hash is the cause's hash, or 0 when the cause is
 * null.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

public final class ClosedState extends ChannelResult.Failed {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ClosedState) {
            Throwable otherCause = ((ClosedState) other).cause;
            Throwable cause = this.cause;
            return ObjectUtils.equalsSafe(cause, otherCause);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Throwable cause = this.cause;
        return cause != null ? cause.hashCode() : 0;
    }
}
