/*
 * CancellationException that skips stack capture: fillInStackTrace installs an empty trace and
 * returns the exception itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class StacklessCancellationException extends CancellationException {
   public StacklessCancellationException(String msg) {
      super(msg);
   }

   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
