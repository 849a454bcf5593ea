/*
 * Sorts a failure from loading a composition: the listed network and I/O exception types are
 * passed to AppNameSets.addExcluded with a fixed message, while anything else ends the call with
 * an exception.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

/** A {@link AsyncResult.Listener} for errors while loading compositions. */
public final class CompositionErrorHandler implements AsyncResult.Listener {
	@Override
	public void onResult(Object callResult) {
		// A null result matches none of the checks and is thrown as an IllegalStateException with
		// no cause.
		Throwable exception = (Throwable) callResult;
		// Network failures are only reported; anything else is fatal
		if (exception instanceof SocketException
				|| exception instanceof ClosedChannelException
				|| exception instanceof InterruptedIOException
				|| exception instanceof ProtocolException
				|| exception instanceof SSLException
				|| exception instanceof UnknownHostException
				|| exception instanceof UnknownServiceException) {
			AppNameSets.addExcluded("Unable to load composition.");
		} else {
			throw new IllegalStateException("Unable to parse composition", exception);
		}
	}
}
