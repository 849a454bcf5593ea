package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;
import kotlin.coroutines.Continuation;

/**
 * Kind 1, launched when the app size calculation reports status 2 (finished): the running flag
 * is cleared, then the sticky start event gives way to a finished event.
 */
public final class CalcStatusTask implements SuspendInvoker {
    public final Context context;
    public final int kind;

    public CalcStatusTask(Context context, Continuation completion, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        AppSizeCalc.setRunning(false);
        EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(CalcStartEvent.class);
        bus.postSticky(new CalcFinishedEvent());
        return UnitValue.INSTANCE;
    }
}
