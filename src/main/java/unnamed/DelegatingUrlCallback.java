/*
 * Forwards every Cronet UrlRequest callback unchanged to a wrapped callback and adds no logic of
 * its own. The delegate receives the same request, response info and buffer objects, so any read
 * or followRedirect calls Cronet needs to keep the request moving must come from the delegate.
 * Exceptions thrown by the delegate propagate out of these methods as if thrown here.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public final class DelegatingUrlCallback
extends UrlRequest.Callback {
    /**
     * Receives every callback; the wrapper holds no other state.
     */
    public final UrlRequest.Callback delegate;

    public DelegatingUrlCallback(UrlRequest.Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCanceled(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        this.delegate.onCanceled(urlRequest, urlResponseInfo);
    }

    @Override
    public final void onFailed(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, CronetException cronetException) {
        this.delegate.onFailed(urlRequest, urlResponseInfo, cronetException);
    }

    @Override
    public final void onReadCompleted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, ByteBuffer byteBuffer) throws Exception {
        // The same ByteBuffer is passed on, so the delegate sees its position and limit exactly as
        // Cronet set them.
        this.delegate.onReadCompleted(urlRequest, urlResponseInfo, byteBuffer);
    }

    @Override
    public final void onRedirectReceived(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, String string) throws Exception {
        this.delegate.onRedirectReceived(urlRequest, urlResponseInfo, string);
    }

    @Override
    public final void onResponseStarted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) throws Exception {
        this.delegate.onResponseStarted(urlRequest, urlResponseInfo);
    }

    @Override
    public final void onSucceeded(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        this.delegate.onSucceeded(urlRequest, urlResponseInfo);
    }
}
