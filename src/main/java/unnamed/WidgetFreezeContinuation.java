package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import kotlin.coroutines.Continuation;

/**
 * Holds the state of a suspended WidgetUpdater.refreshFreezeWidgets call between resumptions.
 */
public final class WidgetFreezeContinuation extends ContinuationBase {
	public Context appContext;
	public AppWidgetManager widgetManager;
	public int[] appWidgetIds;
	public Object result;
	public int pendingFlags;
	public int index;

	public WidgetFreezeContinuation(Continuation completion) {
		super(completion);
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// Marks this call as a resumption
		this.pendingFlags |= 0x80000000;
		return WidgetUpdater.refreshFreezeWidgets(null, null, null, this);
	}
}
