/*
 * Handler helpers: hasCallbacks uses the public method from SDK 29 and, on older releases, a
 * lazily looked-up reflective Method; sendAsyncDelayed marks the message asynchronous before
 * queuing it.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;

public abstract class HandlerUtils {
  public static final SynchronizedLazy hasCallbacksMethod =
      new SynchronizedLazy(new LazyConfigProvider(14));

  public static final boolean hasCallbacks(AsyncAwareHandler handler, Runnable runnable) {
    try {
      if (Build.VERSION.SDK_INT >= 29) {
        return handler.hasCallbacks(runnable);
      } else {
        Method method = (Method) HandlerUtils.hasCallbacksMethod.getValue();
        // When no Method was found, the answer is false.
        return method != null ? (Boolean) method.invoke(handler, runnable) : false;
      }
    } catch (Throwable throwable) {
      // Rethrows reflection errors such as InvocationTargetException as they are, without
      // wrapping.
      throw sneakyThrow(throwable);
    }
  }
  public static final boolean sendAsyncDelayed(Handler handler, Message message,
      long delayMillis) {
    // Asynchronous messages are not held back by synchronization barriers in the message queue.
    message.setAsynchronous(true);
    return handler.sendMessageDelayed(message, delayMillis);
  }

  // Rethrows the given throwable unchanged, checked or not
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
