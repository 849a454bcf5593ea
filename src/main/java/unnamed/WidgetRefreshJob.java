/*
 * Coroutine body for widget follow-up work. invoke builds a fresh copy bound to the given
 * continuation and runs its invokeSuspend at once. That body gets the AppWidgetManager for
 * appContext and passes widgetIds to SystemUtils.excludeUnsizedWidgets. Only on a non-null result
 * does it schedule work through context: a cache update in mode 0, or a freeze-apps schedule
 * otherwise.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import kotlin.coroutines.Continuation;

public final class WidgetRefreshJob extends AbstractLambda implements SuspendInvoker {
  public final Context appContext;
  public final int[] widgetIds;
  public final Context context;
  public final int mode;

  public WidgetRefreshJob(Context context, int[] localConstraints,
      Context localTags, Continuation action, int tag) {
    // Arity 2 matches the two-argument invoke.
    super(2, action);
    this.mode = tag;
    this.appContext = context;
    this.widgetIds = localConstraints;
    this.context = localTags;
  }

  @Override
  public final Continuation create(Object tags,
                                    Continuation action) {
    // Copies keep appContext, widgetIds and context. Mode 0 stays 0 and any other mode becomes 1,
    // which invokeSuspend handles the same way.
    switch (this.mode) {
      case 0: {
        Context tagCallback = this.context;
        return new WidgetRefreshJob(appContext, widgetIds, tagCallback, action, 0);
      }
      default: {
        Context tagCallback = this.context;
        return new WidgetRefreshJob(appContext, widgetIds, tagCallback, action, 1);
      }
    }
  }

  @Override
  public final Object invoke(Object tagCallback,
      Object action) {
    switch (this.mode) {
      case 0: {
        Object obj = UnitValue.INSTANCE;
        WidgetRefreshJob job =
            (WidgetRefreshJob) this.create(tagCallback, (Continuation) action);
        // Runs the copy directly and returns unit without looking at what invokeSuspend returned.
        job.invokeSuspend(obj);
        return obj;
      }
      default: {
        Object obj = UnitValue.INSTANCE;
        WidgetRefreshJob job =
            (WidgetRefreshJob) this.create(tagCallback, (Continuation) action);
        job.invokeSuspend(obj);
        return obj;
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object localConstraints) {
    Object obj = UnitValue.INSTANCE;
    Context ctx = this.context;
    int[] ids = this.widgetIds;
    Context appCtx = this.appContext;
    switch (this.mode) {
      case 0: {
        // unwrapFailure is applied to the incoming result before any other work.
        ResultUtils.unwrapFailure(localConstraints);
        AppWidgetManager manager = AppWidgetManager.getInstance(appCtx);
        // A null manager skips the call, so nothing is scheduled.
        if ((manager != null ? SystemUtils.excludeUnsizedWidgets(manager, ids) : null) != null) {
          WidgetClearCacheScheduler.scheduleCacheUpdate(ctx, true, true);
        }
        return obj;
      }
      default: {
        ResultUtils.unwrapFailure(localConstraints);
        AppWidgetManager manager = AppWidgetManager.getInstance(appCtx);
        if ((manager != null ? SystemUtils.excludeUnsizedWidgets(manager, ids) : null) != null) {
          WidgetFreezeAppsScheduler.schedule(ctx, true);
        }
        return obj;
      }
    }
  }
}
