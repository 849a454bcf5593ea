/*
 * Runs a suspend block as a state machine. invoke makes a fresh copy through create and runs
 * invokeSuspend on it. At label 0 it stops if the window is invalid, otherwise it passes the root
 * view to callback. If callback suspends, the later resumption enters at label 1, which only
 * passes the result to ResultUtils.unwrapFailure.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Hands the window's content view to a suspend callback.
 */
public final class ContentViewTask extends AbstractLambda implements Function2 {
    public final Function2 callback;
    public final blBaseGgFrgWnd wnd;
    public final int kind;
    /**
     * Records where to continue when the coroutine is resumed after a suspension.
     */
    public int label;

    public ContentViewTask(Function2 callback, blBaseGgFrgWnd wnd, Continuation completion, int kind) {
        super(2, completion);
        this.callback = callback;
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance starts at label 0, so each invoke begins from the start; value is
        // unused.
        return new ContentViewTask(callback, wnd, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContentViewTask) create(scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultUtils.unwrapFailure(result);
                if (wnd.IsWndInvalid()) {
                    return UnitValue.INSTANCE;
                }
                View content = wnd.RequireRootView();
                // Set before the call so a resumption after suspension goes to case 1 instead of
                // calling callback again.
                label = 1;
                if (callback.invoke(content, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return UnitValue.INSTANCE;
            }
            case 1:
                ResultUtils.unwrapFailure(result);
                return UnitValue.INSTANCE;
            default:
                // Reached only for a label other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
