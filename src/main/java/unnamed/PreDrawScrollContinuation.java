/*
 * Coroutine body that registers a one-shot pre-draw listener on the root view of the fragment's
 * activity, so a TransitionRunnable runs just before the next draw. create copies the fragment and
 * the animate flag into a new instance for a fresh continuation. invoke builds an instance that
 * way and runs its body at once. Nothing is registered when the fragment has no activity or no
 * root view is found.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class PreDrawScrollContinuation extends AbstractLambda implements SuspendInvoker {

    public final TaskWaitFragment fragmentHolder;
    public final boolean animate;

    public PreDrawScrollContinuation(TaskWaitFragment fragmentHolder, boolean animate, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.fragmentHolder = fragmentHolder;
        this.animate = animate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreDrawScrollContinuation(fragmentHolder, animate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreDrawScrollContinuation preDrawScrollContinuation = (PreDrawScrollContinuation) create(
                (CoroutineScope) obj, (Continuation) obj2
        );
        UnitValue unitValue = UnitValue.INSTANCE;
        // The body returns the unit value, so invoke ignores its result and returns the unit value
        // directly.
        preDrawScrollContinuation.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.unwrapFailure(obj);

        TaskWaitFragment fragment = fragmentHolder;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            View rootView = ActivityViews.findRootView(activity);
            if (rootView != null) {
                OneShotPreDrawListener.add(
                        rootView, new TransitionRunnable(rootView, animate, fragment)
                );
            }
        }

        return UnitValue.INSTANCE;
    }
}
