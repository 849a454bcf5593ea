/*
 * Holds one HTTP response: the request, protocol, status code and message, TLS handshake, headers,
 * body, linked network, cache and prior responses, timings and exchange. newBuilder turns it back
 * into an editable ResponseBuilder, close releases the body, and toString gives a short summary.
 */
package unnamed;

import java.io.Closeable;

import okhttp3.internal.connection.Exchange;

/**
 * An HTTP response.
 */
public final class HttpResponse implements Closeable {
 public final Request request;
 public final Protocol protocol;
 public final String message;
 public final int code;
 public final TlsHandshake handshake;
 public final Headers headers;
 public final HttpBody body;
 public final HttpResponse networkResponse;
 public final HttpResponse cacheResponse;
 public final HttpResponse priorResponse;
 public final long sentRequestAtMillis;
 public final long receivedResponseAtMillis;
 public final Exchange exchange;

 public HttpResponse(Request request,
              Protocol protocol, String message, int code, TlsHandshake handshake,
              Headers headers, HttpBody body, HttpResponse networkResponse,
              HttpResponse cacheResponse, HttpResponse priorResponse,
              long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange) {
  this.request = request;
  this.protocol = protocol;
  this.message = message;
  this.code = code;
  this.handshake = handshake;
  this.headers = headers;
  this.body = body;
  this.networkResponse = networkResponse;
  this.cacheResponse = cacheResponse;
  this.priorResponse = priorResponse;
  this.sentRequestAtMillis = sentRequestAtMillis;
  this.receivedResponseAtMillis = receivedResponseAtMillis;
  this.exchange = exchange;
 }

 /**
  * Returns a builder filled with the values of this response.
  */
 public final ResponseBuilder newBuilder() {
  // Every field is carried over, but headers go through toBuilder so they can be edited in the
  // builder.
  ResponseBuilder builder = new ResponseBuilder(0);
  builder.request = request;
  builder.protocol = protocol;
  builder.code = code;
  builder.message = message;
  builder.handshake = handshake;
  builder.headers = headers.toBuilder();
  // The builder gets the same body reference. Closing the body through either response therefore
  // affects both.
  builder.body = body;
  builder.networkResponse = networkResponse;
  builder.cacheResponse = cacheResponse;
  builder.priorResponse = priorResponse;
  builder.sentRequestAtMillis = sentRequestAtMillis;
  builder.receivedResponseAtMillis = receivedResponseAtMillis;
  builder.exchange = exchange;
  return builder;
 }

 /**
  * Closes the response body. A response without a body is reported as an error.
  */
 @Override public final void close() {
  // Closing only works with a body present; without one, Checks.fail is called with an explanatory
  // message instead.
  if (body != null) {
   body.close();
   return;
  }
  Checks.fail("response is not eligible for a body and must not be closed");
 }

 @Override public final String toString() {
  // Reads request.url, so a response built with a null request throws a NullPointerException here.
  return "Response{protocol=" + protocol
    + ", code=" + code
    + ", message=" + message
    + ", url=" + request.url
    + '}';
 }
}
