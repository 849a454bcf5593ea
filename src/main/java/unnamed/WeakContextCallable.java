/*
 * A Callable that calls ContextResolver with the weakly held context while it is still reachable,
 * otherwise with the strongly held fallback, along with the stored user id and name.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class WeakContextCallable implements Callable {
   public final WeakReference contextRef;
   public final Context fallbackContext;
   public final int userId;
   public final String name;

   public WeakContextCallable(WeakReference contextRef, Context fallbackContext, int userId, String name) {
      this.contextRef = contextRef;
      this.fallbackContext = fallbackContext;
      this.userId = userId;
      this.name = name;
   }

   @Override
   public final Object call() {
      // get() is read once into a local, which holds a strong reference, so the context cannot be
      // cleared between the null check and its use.
      Context referenced = (Context)this.contextRef.get();
      Context context = referenced;
      if (referenced == null) {
         context = this.fallbackContext;
      }

      return ContextResolver.resolve(context, this.userId, this.name);
   }
}
