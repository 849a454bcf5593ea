/*
 * Presents a platform android.net.http BidirectionalStream through Cronet's
 * ExperimentalBidirectionalStream API. cancel, flush, isDone, read, start and write each forward
 * straight to the wrapped stream. In this class the callback, URL and listener collection are used
 * only by notifyError.
 */
package unnamed;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class CronetStreamWrapper extends ExperimentalBidirectionalStream {
   public final BidirectionalStream stream;
   public final Collection listeners;
   public final String url;
   public final CronetCallback callback;

   public CronetStreamWrapper(BidirectionalStream stream, CronetCallback callback, String url, Collection listeners) {
      this.stream = stream;
      this.callback = callback;
      this.url = url;
      this.listeners = listeners;
   }

   @Override
   public final void cancel() {
      this.stream.cancel();
   }

   /**
    * Passes the finish reason, response info and exception, along with the stored callback, URL
    * and listeners, to RequestFinishedInfoImpl.notifyRequestFinished.
    */
   public final void notifyError(int finishedReason, WrappedUrlResponseInfo responseInfo, CronetException exception) {
      RequestFinishedInfoImpl.notifyRequestFinished(this.callback, this.url, this.listeners, null, finishedReason, responseInfo, exception);
   }

   @Override
   public final void flush() {
      this.stream.flush();
   }

   @Override
   public final boolean isDone() {
      return this.stream.isDone();
   }

   @Override
   public final void read(ByteBuffer buffer) {
      this.stream.read(buffer);
   }

   @Override
   public final void start() {
      this.stream.start();
   }

   @Override
   public final void write(ByteBuffer buffer, boolean endOfStream) {
      this.stream.write(buffer, endOfStream);
   }
}
