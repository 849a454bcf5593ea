/*
 * Contract for the wire codec of one HTTP exchange, covering request headers and body sink,
 * flushing and finishing the request, response headers, length and body source, cancellation and
 * the owning Connection.
 */
package unnamed;

import java.io.IOException;

import okio.Sink;
import okio.Source;

public interface ExchangeCodec {
    void cancel();

    void finishRequest();

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    long responseContentLength(HttpResponse response);

    void writeRequestHeaders(Request request) throws IOException;

    Sink createRequestBody(Request request, long contentLength);

    void flushRequest();

    Connection getConnection();

    Source openResponseBody(HttpResponse response);
}
