/*
 * Holds the suspended state of WidgetUpdater.updateFreezeWidgets: a Context, an AppWidgetManager,
 * an int array and two ints kept across suspension, plus the step label and last result.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public final class WidgetUpdateContinuation3 extends ContinuationBase {
    public int I$0;
    public int I$1;
    public int[] L$2;
    public Context L$0;
    public AppWidgetManager L$1;
    public Object result;
    public int label;
    public final WidgetUpdater this$0;

    public WidgetUpdateContinuation3(WidgetUpdater widgetUpdater, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = widgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so updateFreezeWidgets reuses this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateFreezeWidgets(null, null, null, this);
    }
}
