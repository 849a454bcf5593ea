package unnamed;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The suspend adapter of a plain layout callback: runs it with the content view and returns.
 */
public final class SetContentView {
    private SetContentView() {
    }

    public static Object suspendConversion0(Function1 callback, View view, Continuation continuation) {
        callback.invoke(view);
        return UnitValue.INSTANCE;
    }
}
