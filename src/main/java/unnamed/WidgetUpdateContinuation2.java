/*
 * Saved state for a suspended WidgetUpdater.updateFreezeWidget call; its public fields let the
 * call keep widget state, manager, id and cache across a suspension.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public final class WidgetUpdateContinuation2 extends ContinuationBase {

    public FreezeWidgetState ids;

    public IntHolder2 widgetInfo;

    public Context context;

    public AppWidgetManager widgetManager;

    public int appWidgetId;

    public ProgressRing cache;

    public int label;

    public Object result;

    public final WidgetUpdater updater;

    public WidgetUpdateContinuation2(WidgetUpdater updater, ContinuationBase completion) {
        super(completion);
        this.updater = updater;
    }

   @Override
   public final Object invokeSuspend(Object result) {
       this.result = result;
       this.label |= Integer.MIN_VALUE;
      // Re-entry passes null, null and 0 with this continuation, which carries the label marked by
      // the sign bit above.
      return this.updater.updateFreezeWidget(null, null, 0, this);
   }
}
