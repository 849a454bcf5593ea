/*
 * Mutable settings holder for an HTTP client whose constructor fills in defaults: a new Dispatcher
 * and connection pool, empty interceptor lists, a NoCookieJar, redirects and retries enabled, the
 * platform default SocketFactory, and 10000 for the connect, read and write timeouts. Fields it
 * does not assign, such as cache, dns, sslSocketFactory, proxySelector and trustManager, stay
 * null, and callTimeout stays 0. Callers change the public fields directly; setCallTimeout is the
 * only setter that checks its range.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig2 {

    public Dispatcher dispatcher;
    public LibraryConnectionPool connectionPool;
    /**
     * This list is final, so callers add interceptors to it rather than replacing it.
     */
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public NoCookieJar cookieJar;
    public CacheStorage cache;
    public Base64Codec dns;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier cookieJarPolicy;
    public CacheKey eventListenerFactory;
    public boolean retryOnConnectionFailure;
    public ApiLevelHelper authenticator;
    public ApiLevelHelper proxyAuthenticator;
    public ProxySelector proxySelector;
    public List protocols;
    public List alternativeProtocols;
    public TypedHandler connectionSpecs;
    public int callTimeout;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public long minWebSocketMessageToCompress;
    public X509TrustManager trustManager;
    public TypedHandler proxySpecs;

    public HttpClientConfig2() {
        Dispatcher dispatcher = new Dispatcher();
        this.dispatcher = dispatcher;
        LibraryConnectionPool connectionPool = new LibraryConnectionPool(5, 5L);
        this.connectionPool = connectionPool;
        ArrayList interceptors = new ArrayList();
        this.interceptors = interceptors;
        ArrayList networkInterceptors = new ArrayList();
        this.networkInterceptors = networkInterceptors;
        NoCookieJar cookieJar = new NoCookieJar();
        this.cookieJar = cookieJar;
        this.followRedirects = true;
        // The same constant also becomes proxyAuthenticator below.
        ApiLevelHelper authenticator = ApiLevelHelper.KIND_ACTIVITY_MANAGER;
        this.authenticator = authenticator;
        this.followSslRedirects = true;
        this.retryOnConnectionFailure = true;
        TypedHandler defaultConnectionSpecs = TypedHandler.VARIANT_THREE;
        TypedHandler defaultProxies = TypedHandler.VARIANT_FOUR;
        this.proxySpecs = defaultConnectionSpecs;
        this.connectionSpecs = defaultProxies;
        this.proxyAuthenticator = authenticator;
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        this.protocols = HttpClientConfig.DEFAULT_CONNECTION_SPECS;
        this.alternativeProtocols = HttpClientConfig.DEFAULT_PROTOCOLS;
        this.cookieJarPolicy = HostnameVerifier.DEFAULT;
        this.eventListenerFactory = CacheKey.EMPTY;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minWebSocketMessageToCompress = 1024L;
    }

    /**
     * Sets the call timeout; negative values and values above Integer.MAX_VALUE are rejected.
     */
    public final void setCallTimeout(long timeout) {
        byte[] emptyBytes = Util2.EMPTY_BYTE_ARRAY;
        // Traced cases: 30000 is stored as 30000, and 0 is stored as 0. -1 goes to
        // Preconditions.throwIllegalState. 3000000000 goes to ZLog.checkArgument and returns with
        // callTimeout unchanged.
        if (timeout >= 0L) {
            if (timeout <= 2147483647L) {
                if (timeout == 0L && timeout > 0L) {
                    ZLog.checkArgument(ObjectUtils.concat(" too small.", "timeout"));
                    return;
                }
                // The cast keeps the value exactly, because here it is at most Integer.MAX_VALUE.
                this.callTimeout = (int) timeout;
                return;
            }
            ZLog.checkArgument(ObjectUtils.concat(" too large.", "timeout"));
            return;
        }
        Preconditions.throwIllegalState(ObjectUtils.concat(" < 0", "timeout"));
    }
}
