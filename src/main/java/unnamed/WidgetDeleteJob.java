/*
 * Clears the stored settings of each deleted widget id, picking the settings type by kind, and
 * then passes a note for that id to AppCrashHandler. invoke builds a fresh copy of the job through
 * create and runs invokeSuspend on it right away.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;

/**
 * Drops the stored settings of deleted widgets: kind 0 clear-cache widgets, 1 freeze-apps widgets,
 * any other kind group widgets.
 */
public final class WidgetDeleteJob extends AbstractLambda implements SuspendInvoker {
    /**
     * May be null; this array holds the ids the launcher reported as deleted.
     */
    public final int[] widgetIds;
    public final Context context;
    public final int kind;

    public WidgetDeleteJob(int[] widgetIds, Context context, Continuation continuation, int kind) {
        super(2, continuation);
        this.widgetIds = widgetIds;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each call makes a new job with the same ids, context and kind, bound to the given
        // completion.
        return new WidgetDeleteJob(widgetIds, context, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UnitValue unit = UnitValue.INSTANCE;
        ((WidgetDeleteJob) create(scope, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result goes through unwrapFailure before any settings are touched.
        ResultUtils.unwrapFailure(result);
        // A null id array deletes nothing.
        if (widgetIds != null) {
            for (int id : widgetIds) {
                switch (kind) {
                    case 0: {
                        // A new state object with only its id set is enough for clearPrefs, which
                        // works by widget id.
                        WidgetCacheState state = new WidgetCacheState();
                        state.widgetId = id;
                        WidgetCacheState.clearPrefs(state, context);
                        break;
                    }
                    case 1: {
                        FreezeWidgetState state = new FreezeWidgetState();
                        state.widgetId = id;
                        FreezeWidgetState.clearPrefs(state, context);
                        break;
                    }
                    default: {
                        WidgetGroupPrefs prefs = new WidgetGroupPrefs();
                        prefs.widgetId = id;
                        WidgetGroupPrefs.clearPrefs(prefs, context);
                        break;
                    }
                }
                // Called once per id, after its settings are cleared, with a message such as
                // "widget #5 deleted"; the return value is ignored.
                AppCrashHandler.isFeatureEnabled(context, "widget #" + id + " deleted");
            }
        }
        return UnitValue.INSTANCE;
    }
}
