/*
 * Acts as a coroutine exception handler that only acts on API levels 26 and 27. It finds
 * Thread.getUncaughtExceptionPreHandler by reflection and caches that lookup in a volatile field.
 * It then passes the exception to the returned handler on the current thread.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.coroutines.CoroutineContext;

public final class UncaughtExceptionPreHandler extends ContextElement implements ExceptionHandler {
   // Holds "this" until the reflective lookup has run, then the cached Method (or null)
   private volatile Object _preHandler;

   public UncaughtExceptionPreHandler() {
      super(ApiLevelHelper.KIND_THREE);
      this._preHandler = this;
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
      // On any other API level the exception is ignored here.
      if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
         Object cached = this._preHandler;
         Method preHandlerGetter;
         // The sentinel value this means no lookup has run yet. Afterwards the field holds the
         // Method or null, so a failed lookup is never retried.
         if (cached != this) {
            preHandlerGetter = (Method)cached;
         } else {
            Method publicStaticGetter = null;

            Method candidate;
            try {
               candidate = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               // Only a public static getter is kept, because it is invoked below with a null
               // receiver.
               if (Modifier.isPublic(candidate.getModifiers()) && Modifier.isStatic(candidate.getModifiers())) {
                  publicStaticGetter = candidate;
               }
            } catch (Throwable lookupError) {
               candidate = publicStaticGetter;
            }

            this._preHandler = preHandlerGetter = publicStaticGetter;
         }

         Object result = null;
         Object preHandler;
         if (preHandlerGetter != null) {
            // Reflection errors from invoke propagate as the declared IllegalAccessException or
            // InvocationTargetException.
            preHandler = preHandlerGetter.invoke((Object)null);
         } else {
            preHandler = result;
         }

         result = null;
         // A null result or one that is not an UncaughtExceptionHandler is dropped without a call.
         if (preHandler instanceof Thread.UncaughtExceptionHandler) {
            result = preHandler;
         }

         Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler)result;
         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
         }
      }

   }
}
