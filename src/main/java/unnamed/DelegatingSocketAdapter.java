/*
 * Forwards TLS socket configuration and protocol queries to an adapter obtained from a
 * SocketAdapterFactory. Support checks go straight to the factory, while configuration and
 * protocol lookups go through the single cached delegate. Until a supported socket has been seen,
 * configureSocket does nothing and getSelectedProtocol returns null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** Delegates to an adapter which is chosen lazily on the first supported socket. */
public final class DelegatingSocketAdapter implements TlsSocketHelper {

	public TlsSocketHelper delegate;
	public final SocketAdapterFactory factory;

	public DelegatingSocketAdapter(SocketAdapterFactory socketAdapter) {
		this.factory = socketAdapter;
	}

	@Override
	public final boolean isSupportedSocket(@NonNull SSLSocket sslSocket) {
		return factory.isSupported(sslSocket);
	}

	@Override
	public final void configureSocket(
			@NonNull SSLSocket sslSocket,
			@Nullable String hostName,
			@NonNull List protocols)
			throws IOException, NoSuchMethodException {
		TlsSocketHelper helper = this.getDelegate(sslSocket);
		if (helper == null) return;
		helper.configureSocket(sslSocket, hostName, protocols);
	}

	@Override
	public final boolean isAvailable() {
		// Reports availability unconditionally; whether a given socket is handled is decided per
		// socket by isSupportedSocket.
		return true;
	}

	@Override
	public final String getSelectedProtocol(@NonNull SSLSocket sslSocket) throws NoSuchMethodException {
		TlsSocketHelper delegate = this.getDelegate(sslSocket);
		return delegate == null ? null : delegate.getSelectedProtocol(sslSocket);
	}

	/**
	 * Synchronized, so concurrent first calls create at most one delegate. Once set, the delegate
	 * is returned for every later socket, including ones the factory would not support.
	 */
	public final synchronized TlsSocketHelper getDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
		if (delegate == null && factory.isSupported(sslSocket)) {
			delegate = factory.getSocketAdapter(sslSocket);
		}
		return delegate;
	}
}
