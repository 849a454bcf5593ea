/*
 * Wraps a response body source to count bytes against a declared length. It tells the exchange the
 * body is complete at the first of end of stream, reaching the expected count, close, or an I/O
 * error. A length of -1 means unknown and turns off the overflow check. Too many bytes raise
 * ProtocolException, which also passes through finishExchange before it is thrown.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExpectedLengthSource extends ForwardingSource {
  public final Exchange exchange;
  public final long expectedLength;
  public long totalBytesRead;
  public boolean pending;
  public boolean closed;
  public boolean exchangeDone;

  public ExpectedLengthSource(Exchange exchange, Source delegate, long expectedLength) {
    super(delegate);
    this.exchange = exchange;
    this.expectedLength = expectedLength;

    pending = true;

    // With a zero content length no bytes are expected, so the exchange completes right away.
    if (expectedLength == 0) {
      finishExchange(null);
    }
  }

  /** Returns an IOException to rethrow, typically the argument but maybe another. */
  public final IOException finishExchange(IOException e) {
    // After the first call, repeats return e unchanged and never call bodyComplete again, for
    // example on close after the last byte was read.
    if (exchangeDone) return e;
    exchangeDone = true;

    if (e == null && pending) {
      pending = false;
    }
    return exchange.bodyComplete(true, false, e);
  }

  @Override public final void close() throws IOException {
    if (closed) return;
    closed = true;
    try {
      super.close();
      finishExchange(null);
    } catch (IOException e) {
      throw finishExchange(e);
    }
  }

  @Override public final long read(Buffer sink, long byteCount) throws IOException {
    if (closed) {
      // Reading after close goes to Checks.fail; 0 is returned only if that call returns normally.
      Checks.fail("closed");
      return 0L;
    }

    try {
      // Asks the delegate for up to byteCount bytes, as the caller passed.
      long read = delegate().read(sink, byteCount);

      if (pending) {
        pending = false;
      }

      if (read == -1) {
        finishExchange(null);
        return -1;
      }

      long newTotal = totalBytesRead + read;
      // Example: expected 100, with reads of 60 and then 50, gives a total of 110 and throws;
      // totalBytesRead stays 60.
      if (expectedLength != -1L && newTotal > expectedLength) {
        throw new ProtocolException(
                "expected " + expectedLength + " bytes but received " + newTotal);
      }

      totalBytesRead = newTotal;
      // With an unknown length the total never equals -1, so completion waits for end of stream or
      // close.
      if (newTotal == expectedLength) {
        finishExchange(null);
      }

      return read;
    } catch (IOException e) {
      throw finishExchange(e);
    }
  }
}
