package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Returns {@code null} for all protocols, allowing the default (built-in) {@link URLStreamHandler} to be used.
 */
public final class NullUrlStreamHandlerFactory implements URLStreamHandlerFactory {
	@Override
	public URLStreamHandler createURLStreamHandler(final String protocol) {
		// The protocol is ignored; no protocol is ever handled by this factory.
		return null;
	}
}
