/*
 * Immutable HTTP client settings built from a HttpClientConfig2 builder; toBuilder copies them
 * back so a caller can derive a changed copy. The constructor takes each builder field and turns
 * the interceptor lists into immutable lists. It falls back to default proxy selection and a new
 * TaggedHandler when the builder leaves those null. TLS objects are set up only when a connection
 * spec has TLS enabled, from either the builder's own SSL factory or PlatformInstance.
 * Construction ends by checking that no interceptor is null and that the TLS fields fit the TLS
 * setting.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig implements Cloneable {
    public static final List DEFAULT_PROTOCOLS;
    public static final List DEFAULT_CONNECTION_SPECS;
    public final Dispatcher dispatcher;
    public final LibraryConnectionPool cache;
    public final List interceptors;
    public final List networkInterceptors;
    public final NoCookieJar eventListenerFactory;
    public final boolean retryOnConnectionFailure;
    public final ApiLevelHelper authenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final TypedHandler internalCache;
    public final TypedHandler dns;
    public final ProxySelector proxySelector;
    public final ApiLevelHelper proxyAuthenticator;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final X509TrustManager trustManager;
    public final List connectionSpecs;
    public final List protocols;
    public final HostnameVerifier hostnameVerifier;
    public final CacheKey certificatePinner;
    public final Base64Codec certificateChainCleaner;
    public final int callTimeout;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final long pingInterval;
    public final TaggedHandler routeDatabase;

    public HttpClientConfig(HttpClientConfig2 httpClientConfig2) {
        this.dispatcher = httpClientConfig2.dispatcher;
        this.cache = httpClientConfig2.connectionPool;
        this.interceptors = Util2.toImmutableList(httpClientConfig2.interceptors);
        this.networkInterceptors = Util2.toImmutableList(httpClientConfig2.networkInterceptors);
        this.eventListenerFactory = httpClientConfig2.cookieJar;
        // Several fields take builder fields of other names, for example retryOnConnectionFailure
        // from followRedirects. toBuilder writes each one back to the same builder field it came
        // from, so a round trip keeps every value.
        this.retryOnConnectionFailure = httpClientConfig2.followRedirects;
        this.authenticator = httpClientConfig2.authenticator;
        this.followRedirects = httpClientConfig2.followSslRedirects;
        this.followSslRedirects = httpClientConfig2.retryOnConnectionFailure;
        this.internalCache = httpClientConfig2.connectionSpecs;
        this.dns = httpClientConfig2.proxySpecs;
        ProxySelector proxySelector2 = httpClientConfig2.proxySelector;
        // A null selector falls back to the system default, and if that is also null, to
        // NoProxySelector.INSTANCE, so proxySelector is never null.
        if (proxySelector2 == null) {
            proxySelector2 = ProxySelector.getDefault();
        }
        if (proxySelector2 == null) {
            proxySelector2 = NoProxySelector.INSTANCE;
        }
        this.proxySelector = proxySelector2;
        this.proxyAuthenticator = httpClientConfig2.proxyAuthenticator;
        this.socketFactory = httpClientConfig2.socketFactory;
        this.connectionSpecs = httpClientConfig2.protocols;
        this.protocols = httpClientConfig2.alternativeProtocols;
        this.hostnameVerifier = httpClientConfig2.cookieJarPolicy;
        this.callTimeout = httpClientConfig2.callTimeout;
        this.connectTimeout = httpClientConfig2.connectTimeout;
        this.readTimeout = httpClientConfig2.readTimeout;
        this.writeTimeout = httpClientConfig2.writeTimeout;
        this.pingInterval = httpClientConfig2.minWebSocketMessageToCompress;
        TaggedHandler taggedHandler = httpClientConfig2.certificateChecker;
        // A builder without a certificateChecker gives this config its own new TaggedHandler(16).
        if (taggedHandler == null) {
            taggedHandler = new TaggedHandler(16);
        }
        this.routeDatabase = taggedHandler;

        // TLS settings are only needed when at least one connection spec uses TLS.
        boolean tlsEnabled = false;
        // connectionSpecs was taken from the builder's protocols field; an empty list leaves TLS
        // off.
        for (ConnectionSpec spec : (List<ConnectionSpec>) this.connectionSpecs) {
            if (spec.tlsEnabled) {
                tlsEnabled = true;
                break;
            }
        }
        if (tlsEnabled) {
            // A builder-supplied factory is paired with the builder's trust manager and with the
            // chain cleaner held in the builder's dns field.
            SSLSocketFactory customFactory = httpClientConfig2.sslSocketFactory;
            if (customFactory != null) {
                this.sslSocketFactory = customFactory;
                Base64Codec chainCleaner = httpClientConfig2.dns;
                this.certificateChainCleaner = chainCleaner;
                this.trustManager = httpClientConfig2.trustManager;
                CacheKey pinner = httpClientConfig2.eventListenerFactory;
                // The pinner is kept when it already carries this chain cleaner; otherwise a new
                // CacheKey with the same keys and this cleaner replaces it.
                if (!ObjectUtils.equal(pinner.extra, chainCleaner)) {
                    pinner = new CacheKey(pinner.keys, chainCleaner);
                }
                this.certificatePinner = pinner;
            } else {
                // Without a custom factory, the trust manager comes from PlatformInstance, and the
                // SSL factory and chain cleaner are both built from that trust manager.
                PlatformInstance platform = PlatformInstance.INSTANCE;
                X509TrustManager platformTrustManager = platform.getTrustManager();
                this.trustManager = platformTrustManager;
                this.sslSocketFactory = platform.newSslSocketFactory(platformTrustManager);
                Base64Codec platformChainCleaner = platform.buildCertificateChainCleaner(platformTrustManager);
                this.certificateChainCleaner = platformChainCleaner;
                CacheKey platformPinner = httpClientConfig2.eventListenerFactory;
                if (!ObjectUtils.equal(platformPinner.extra, platformChainCleaner)) {
                    platformPinner = new CacheKey(platformPinner.keys, platformChainCleaner);
                }
                this.certificatePinner = platformPinner;
            }
        } else {
            // Without TLS the three TLS objects stay null and the pinner is CacheKey.EMPTY, as the
            // checks below require.
            this.sslSocketFactory = null;
            this.certificateChainCleaner = null;
            this.trustManager = null;
            this.certificatePinner = CacheKey.EMPTY;
        }

        List networkList = this.networkInterceptors;
        List interceptorList = this.interceptors;
        // A null entry in either interceptor list fails construction with a message that includes
        // the list.
        if (interceptorList.contains((Object) null)) {
            Preconditions.throwIllegalState(ObjectUtils.concat(interceptorList, "Null interceptor: "));
            throw null;
        }
        if (networkList.contains((Object) null)) {
            Preconditions.throwIllegalState(ObjectUtils.concat(networkList, "Null network interceptor: "));
            throw null;
        }
        // With TLS on, all three TLS objects must be non-null; the constructor returns here and
        // skips the no-TLS checks.
        if (tlsEnabled) {
            if (this.sslSocketFactory == null) {
                Assertions.fail("sslSocketFactory == null");
                throw null;
            }
            if (this.certificateChainCleaner == null) {
                Assertions.fail("certificateChainCleaner == null");
                throw null;
            }
            if (this.trustManager == null) {
                Assertions.fail("x509TrustManager == null");
                throw null;
            }
            return;
        }
        // Without TLS, every TLS object must be null and the pinner must equal CacheKey.EMPTY.
        if (this.sslSocketFactory != null) {
            Assertions.fail("Check failed.");
            throw null;
        }
        if (this.certificateChainCleaner != null) {
            Assertions.fail("Check failed.");
            throw null;
        }
        if (this.trustManager != null) {
            Assertions.fail("Check failed.");
            throw null;
        }
        if (!ObjectUtils.equal(this.certificatePinner, CacheKey.EMPTY)) {
            Assertions.fail("Check failed.");
            throw null;
        }
    }

    /**
     * Returns a new builder holding this config's values, with the interceptors added to its
     * lists. After platform TLS setup, the builder receives the platform SSL factory as its own
     * factory, so building from it takes the custom-factory branch.
     */
    public final HttpClientConfig2 toBuilder() {
        HttpClientConfig2 httpClientConfig2 = new HttpClientConfig2();
        httpClientConfig2.dispatcher = this.dispatcher;
        httpClientConfig2.connectionPool = this.cache;
        MutableCollectionsKt.addAllIterable(httpClientConfig2.interceptors, this.interceptors);
        MutableCollectionsKt.addAllIterable(httpClientConfig2.networkInterceptors, this.networkInterceptors);
        httpClientConfig2.cookieJar = this.eventListenerFactory;
        httpClientConfig2.followRedirects = this.retryOnConnectionFailure;
        httpClientConfig2.authenticator = this.authenticator;
        httpClientConfig2.followSslRedirects = this.followRedirects;
        httpClientConfig2.retryOnConnectionFailure = this.followSslRedirects;
        httpClientConfig2.connectionSpecs = this.internalCache;
        httpClientConfig2.proxySpecs = this.dns;
        httpClientConfig2.proxySelector = this.proxySelector;
        httpClientConfig2.proxyAuthenticator = this.proxyAuthenticator;
        httpClientConfig2.socketFactory = this.socketFactory;
        httpClientConfig2.trustManager = this.trustManager;
        httpClientConfig2.protocols = this.connectionSpecs;
        httpClientConfig2.alternativeProtocols = this.protocols;
        httpClientConfig2.cookieJarPolicy = this.hostnameVerifier;
        httpClientConfig2.eventListenerFactory = this.certificatePinner;
        httpClientConfig2.dns = this.certificateChainCleaner;
        httpClientConfig2.callTimeout = this.callTimeout;
        httpClientConfig2.connectTimeout = this.connectTimeout;
        httpClientConfig2.readTimeout = this.readTimeout;
        httpClientConfig2.writeTimeout = this.writeTimeout;
        httpClientConfig2.minWebSocketMessageToCompress = this.pingInterval;
        httpClientConfig2.certificateChecker = this.routeDatabase;
        httpClientConfig2.sslSocketFactory = this.sslSocketFactory;
        return httpClientConfig2;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares every list and helper object with
        // this one.
        return super.clone();
    }

    static {
        // Fixed defaults: protocols in the order HTTP/2 then HTTP/1.1, and connection specs in the
        // order modern TLS then cleartext.
        Protocol protocol = Protocol.HTTP_2;
        Protocol protocol2 = Protocol.HTTP_1_1;
        DEFAULT_PROTOCOLS = Util2.immutableListOf(new Protocol[]{protocol, protocol2});
        DEFAULT_CONNECTION_SPECS = Util2.immutableListOf(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT});
    }
}
