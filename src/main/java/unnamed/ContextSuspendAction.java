/*
 * Coroutine lambda that, when run, asks a CircleWidgetConfig to refresh its space for a stored
 * Context. All three kinds follow the same steps. invoke builds a fresh copy through create with
 * the given continuation, then runs invokeSuspend on that copy with the unit value. invokeSuspend
 * hands the incoming result to ResultUtils.unwrapFailure before calling refreshSpace. create
 * carries host, context and kind into the copy, so the copy behaves like the original.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ContextSuspendAction extends AbstractLambda implements SuspendInvoker {
   public final int kind;
   public final CircleWidgetConfig host;
   public final Context context;

   public ContextSuspendAction(CircleWidgetConfig host, Context context, Continuation continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.host = host;
      this.context = context;
   }

   @Override
   public final Continuation create(Object obj, Continuation completion) {
      int i = kind;
      Context context = this.context;
      CircleWidgetConfig host = this.host;
      // Kinds above 1 all map to kind 2 in the copy; for example, kind 5 yields a kind-2 copy,
      // whose behaviour is the same.
      switch (i) {
         case 0:
            return new ContextSuspendAction(host, context, completion, 0);
         case 1:
            return new ContextSuspendAction(host, context, completion, 1);
         default:
            return new ContextSuspendAction(host, context, completion, 2);
      }
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int i = kind;
      UnitValue unitX = UnitValue.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) obj;
      Continuation continuation = (Continuation) obj2;
      switch (i) {
         case 0:
            ((ContextSuspendAction) create(coroutineScope, continuation)).invokeSuspend(unitX);
            return unitX;
         case 1:
            ((ContextSuspendAction) create(coroutineScope, continuation)).invokeSuspend(unitX);
            return unitX;
         default:
            ((ContextSuspendAction) create(coroutineScope, continuation)).invokeSuspend(unitX);
            return unitX;
      }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      int i = kind;
      UnitValue unitX = UnitValue.INSTANCE;
      Context context = this.context;
      CircleWidgetConfig host = this.host;
      switch (i) {
         case 0:
            // The prior resume result reaches unwrapFailure before refreshSpace is called.
            ResultUtils.unwrapFailure(obj);
            host.refreshSpace(context);
            return unitX;
         case 1:
            ResultUtils.unwrapFailure(obj);
            host.refreshSpace(context);
            return unitX;
         default:
            ResultUtils.unwrapFailure(obj);
            host.refreshSpace(context);
            return unitX;
      }
   }
}
