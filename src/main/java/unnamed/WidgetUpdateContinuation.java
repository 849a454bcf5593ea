/*
 * Holds the resume state for WidgetUpdater.updateClearCacheWidgets. invokeSuspend saves the
 * resumed result and sets the top bit of resumeBits. It then calls updateClearCacheWidgets on the
 * owner with null, null, null, false and itself, and returns that call's result. No method in this
 * class reads or writes the other fields.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public final class WidgetUpdateContinuation extends ContinuationBase {
    public final WidgetUpdater owner;
    public int appWidgetId;
    public AppWidgetManager appWidgetManager;
    public int [] appWidgetIds;
    public Context context;
    public Object result;
    public int resumeBits;
    public boolean started;
    public int index;

    public WidgetUpdateContinuation(WidgetUpdater updater, ContinuationBase completion) {
        super(completion);
        this.owner = updater;
    }

    @Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeBits |= Integer.MIN_VALUE;
        return owner.updateClearCacheWidgets(null, null, null, false, this);
    }
}
