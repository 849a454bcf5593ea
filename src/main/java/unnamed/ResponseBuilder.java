/*
 * Holds the parts of an HTTP response while they are set one by one, and build turns them into an
 * HttpResponse. code starts at -1 and headers as an empty builder, so code, request, protocol and
 * message must be set before build. All other fields may stay null or zero.
 */
package unnamed;

import okhttp3.internal.connection.Exchange;

/**
 * Collects the parts of an HTTP response; build checks that the required ones are there.
 */
public final class ResponseBuilder {
    public Request request;
    public Protocol protocol;
    public int code = -1;
    public String message;
    public TlsHandshake handshake;
    public HeadersBuilder headers;
    public HttpBody body;
    public HttpResponse networkResponse;
    public HttpResponse cacheResponse;
    public HttpResponse priorResponse;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public Exchange exchange;

    public ResponseBuilder(int unused) {
        this.headers = new HeadersBuilder();
    }

    public final HttpResponse build() {
        // The parts are checked in this order, so the exception names the first missing one among
        // code, request, protocol and message; a code of 0 passes.
        if (this.code < 0) {
            throw new IllegalStateException("code < 0: " + this.code);
        }
        if (this.request == null) {
            throw new IllegalStateException("request == null");
        }
        if (this.protocol == null) {
            throw new IllegalStateException("protocol == null");
        }
        if (this.message == null) {
            throw new IllegalStateException("message == null");
        }
        return new HttpResponse(this.request, this.protocol, this.message, this.code, this.handshake,
                this.headers.build(), this.body, this.networkResponse, this.cacheResponse, this.priorResponse,
                this.sentRequestAtMillis, this.receivedResponseAtMillis, this.exchange);
    }
}
