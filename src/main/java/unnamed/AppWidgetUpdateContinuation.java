/*
 * Holds the saved fields of a suspended WidgetUpdater.updateClearCacheWidget call, so that the
 * call can continue from where it stopped when it is resumed.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public final class AppWidgetUpdateContinuation extends ContinuationBase {
    public AppWidgetManager appWidgetManager;
    public int appWidgetId;
    public IntHolder2 updater;
    public WidgetCacheState widgetSet;
    public Context context;
    public boolean running;
    public Object result;
    public ProgressRing state;
    public int label;
    public final WidgetUpdater owner;

    public AppWidgetUpdateContinuation(WidgetUpdater owner, ContinuationBase $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume. The call passes this object, so
        // updateClearCacheWidget can pick up its saved fields instead of using the null and zero
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateClearCacheWidget(null, null, 0, false, this);
    }
}
