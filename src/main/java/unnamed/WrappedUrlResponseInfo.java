/*
 * Adapts the platform android.net.http.UrlResponseInfo to Cronet's
 * org.chromium.net.UrlResponseInfo: every getter forwards to the wrapped object except
 * getProxyServer, which returns the value fixed at construction.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public final class WrappedUrlResponseInfo extends UrlResponseInfo {
    public final android.net.http.UrlResponseInfo delegate;
    /**
     * null when built by wrap, ":0" when built by wrapWithProxy.
     */
    public final String proxyServer;

    public WrappedUrlResponseInfo(android.net.http.UrlResponseInfo delegate, String proxyServer) {
        this.delegate = delegate;
        this.proxyServer = proxyServer;
    }

    public static WrappedUrlResponseInfo wrap(android.net.http.UrlResponseInfo info) {
        if (info == null) {
            return null;
        }
        try {
            // getUrl is called only as a probe: if it throws NullPointerException, null is
            // returned instead of a wrapper.
            info.getUrl();
            return new WrappedUrlResponseInfo(info, null);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static WrappedUrlResponseInfo wrapWithProxy(android.net.http.UrlResponseInfo info) {
        if (info == null) {
            return null;
        }
        try {
            info.getUrl();
            // Same probe as wrap; only the stored proxy string differs.
            return new WrappedUrlResponseInfo(info, ":0");
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override // org.chromium.net.UrlResponseInfo
    public int getHttpStatusCode() {
        return this.delegate.getHttpStatusCode();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public String getHttpStatusText() {
        return this.delegate.getHttpStatusText();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public Map<String, List<String>> getAllHeaders() {
        // Both header views come from the delegate's header object, as a name-to-values map here
        // and as an entry list in getAllHeadersAsList.
        return this.delegate.getHeaders().getAsMap();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return this.delegate.getHeaders().getAsList();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public String getUrl() {
        return this.delegate.getUrl();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public List<String> getUrlChain() {
        return this.delegate.getUrlChain();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public boolean wasCached() {
        return this.delegate.wasCached();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public String getNegotiatedProtocol() {
        return this.delegate.getNegotiatedProtocol();
    }

    @Override // org.chromium.net.UrlResponseInfo
    public String getProxyServer() {
        // Not forwarded; the platform object is never asked for its proxy.
        return this.proxyServer;
    }

    @Override // org.chromium.net.UrlResponseInfo
    public long getReceivedByteCount() {
        return this.delegate.getReceivedByteCount();
    }
}
