/*
 * ProxySelector that routes every non-null URI directly by returning a one-element list of
 * Proxy.NO_PROXY, and ignores connection failures.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override // java.net.ProxySelector
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }

    @Override // java.net.ProxySelector
    public List<Proxy> select(URI uri) {
        if (uri != null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        // A null URI passes this message to ArgumentChecker.checkArgument; null is returned only
        // if that call comes back.
        ArgumentChecker.checkArgument("uri must not be null");
        return null;
    }
}
