/*
 * Joins a coroutine to a ChannelBuffer. The channel calls (iterator, receive, the send variants
 * and the select clause) are forwarded to delegate, and the coroutine's lifecycle closes that
 * channel. Cancelling closes the channel with the cancellation cause. A failed completion closes
 * it with the error. A successful completion closes it with no cause.
 */
package unnamed;

import dramerex.n93;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AbstractCoroutine;

public final class DeferredIteratorAdapter
        extends AbstractCoroutine implements ScopedOwner, ChannelSource {

	public final ChannelBuffer delegate;

	public DeferredIteratorAdapter(JobContext jobContext, ChannelBuffer channel) {
		super(jobContext, true);
		delegate = channel;
	}

	@Override
	public final ChannelIteratorImpl iterator() {
		ChannelBuffer channel = delegate;
		// getClass() serves only as a null check: it throws NullPointerException if delegate is
		// null.
		channel.getClass();
		return new ChannelIteratorImpl(channel);
	}

	@Override
	public final void cancelInternal(CancellationException cancellationException) {
		// Closes the channel with the cause first, then cancels the job through cancelBase.
		delegate.close(cancellationException, true);
		cancelBase(cancellationException);
	}

	@Override
	public final Object receive() {
		return delegate.receive();
	}

	@Override
	public final void onCancelled(Throwable th, boolean handled) {
		// When close reports false and nothing has handled the failure, the failure goes to the
		// coroutine context's exception handling instead of being dropped.
		if (!delegate.close(th, false) && !handled) {
			ResultUtils.handleCoroutineException(context, th);
		}
	}

	@Override
	public final Object sendValue(Object obj) {
		return delegate.sendValue(obj);
	}

	@Override
	public final Object sendSuspend(Continuation continuation, Object obj) {
		return delegate.sendSuspend(continuation, obj);
	}

	@Override
	public final void cancel(CancellationException cancellationException) {
		// Once the job is cancelled, later calls do nothing. A null cause is replaced by a
		// JobCancelledException built from this job's cancellation message.
		if (isCancelled()) {
			return;
		}
		if (cancellationException == null) {
			cancellationException = new JobCancelledException(getCancellationMessage(), null, this);
		}
		cancelInternal(cancellationException);
	}

	@Override
	public final ClauseHolder getSelectClause() {
		return delegate.getSelectClause();
	}

	@Override
	public final Object send(n93 node) {
		ChannelBuffer channel = delegate;
		channel.getClass();
		return ChannelBuffer.sendImpl(channel, node);
	}

	@Override
	public final Object trySend(ConstraintsAwaiter awaiter) {
		ChannelBuffer channel = delegate;
		channel.getClass();
		return ChannelBuffer.trySendImpl(channel, awaiter);
	}

	@Override
	public final void onSuccess(Object obj) {
		UnitValue unitValue = (UnitValue) obj;
		// Normal completion closes the channel with a null cause.
		delegate.closeChannel(null);
	}
}
