/*
 * Continuation for a suspending refresh of the clear-cache widgets: invokeSuspend stores the
 * resumed value, sets the top label bit and calls WidgetUpdater.refreshClearCacheWidgets again
 * with this object, returning whatever that call returns.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;

public final class ClearCacheContinuation extends ContinuationBase {

  public int index;
  public int[] widgetIds;
  public AppWidgetManager appWidgetManager;
  public Context context;
  public Object result;

  public boolean started;

  public int label;

  public ClearCacheContinuation(SuspendContinuation uncontinuation) {
    super(uncontinuation);
  }

  @Override
  public final Object invokeSuspend(Object o) {
    result = o;
    // Marks the call as a resumption.
    label |= Integer.MIN_VALUE;
    WidgetUpdater updater = WidgetClearCacheProvider.scope;
    return WidgetUpdater.refreshClearCacheWidgets(null, null, null, false, this);
  }
}
