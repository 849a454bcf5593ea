/*
 * Resumption state for Helper.updateAppWidgetSuspend. invokeSuspend stores the result, sets the
 * sign bit of state, and calls that method again with null, 0 and this continuation.
 */
package unnamed;

import androidx.glance.appwidget.AppWidgetId;

public final class WidgetContinuation extends ContinuationBase {
   public AppWidgetId appWidgetId;
   public final Helper outer;
   public int label;
   public BaseApplication2 owner;
   public int state;
   public Object result;

   public WidgetContinuation(Helper outer, ContinuationBase completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.state |= Integer.MIN_VALUE;
      return this.outer.updateAppWidgetSuspend(null, 0, this);
   }
}
