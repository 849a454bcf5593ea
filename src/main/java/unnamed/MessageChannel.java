/*
 * Declares a channel contract on top of BaseChannel: iteration, trySend, send with an n93,
 * receive, a select clause and cancellation, plus shared defaults from ChannelDefaults.
 */
package unnamed;

import dramerex.n93;

import java.util.concurrent.CancellationException;

public interface MessageChannel extends BaseChannel {
    public abstract ChannelIteratorImpl iterator();

    public abstract Object trySend(ConstraintsAwaiter constraintsAwaiter);

    public abstract Object send(n93 continuation);

    public abstract Object receive();

    public abstract CacheHolder getSelectClause();

    public abstract void cancel(CancellationException cancellationException);

    public static final ChannelDefaults defaults = ChannelDefaults.instance;
}
