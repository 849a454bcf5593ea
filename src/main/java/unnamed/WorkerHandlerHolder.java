/*
 * Provides one handler for the whole process, running on a background HandlerThread. The handler
 * is created once when the class initializes, and every getHandler call returns it.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

public final class WorkerHandlerHolder implements HandlerPoster2 {
   public static final WorkerHandlerHolder instance = new WorkerHandlerHolder();
   public static final AsyncAwareHandler workerHandler;

   @Override
   public final AsyncAwareHandler getHandler() {
      return workerHandler;
   }

   static {
        Looper looper;
        Object hasCallbacksMethod = HandlerUtils.hasCallbacksMethod;
       try {
           HandlerThread blGlobalWorkerHandler = new HandlerThread("blGlobalWorkerHandler");
           // The thread must be started before getLooper, which blocks until the looper exists.
           blGlobalWorkerHandler.start();
           looper = blGlobalWorkerHandler.getLooper();
       } catch (Throwable th) {
           BaseApplication application = BaseApplication.instance;
           ErrorReporter.logError("error while creating a named blGlobalWorkerHandler HandlerThread", th);
           looper = Looper.getMainLooper();
       }
       workerHandler = new AsyncAwareHandler(looper, true);
   }
}
