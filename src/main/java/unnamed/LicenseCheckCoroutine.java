/*
 * Suspend lambda that runs the license signature check for an activity. create builds a fresh
 * instance with the same activity and index, and invoke creates one and runs its body at once. All
 * three index values do the same work: pass the result to ResultUtils.unwrapFailure, call
 * checkSignature on the activity and return Unit, without suspending.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class LicenseCheckCoroutine extends AbstractLambda implements SuspendInvoker {
    public final int index;
    public final FragmentActivity activity;

    public LicenseCheckCoroutine(FragmentActivity activity, Continuation completion, int index) {
        // Arity 2 matches invoke(scope, completion).
        super(2, completion);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int index = this.index;
        FragmentActivity activity = this.activity;
        // Any index other than 0 or 1 becomes 2 in the new instance.
        switch (index) {
            case 0:
                return new LicenseCheckCoroutine(activity, completion, 0);
            case 1:
                return new LicenseCheckCoroutine(activity, completion, 1);
            default:
                return new LicenseCheckCoroutine(activity, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int index = this.index;
        final UnitValue unit = UnitValue.INSTANCE;
        final CoroutineScope s = (CoroutineScope) scope;
        final Continuation c = (Continuation) completion;
        LicenseCheckCoroutine coroutine;
        switch (index) {
            case 0:
                coroutine = (LicenseCheckCoroutine) create(s, c);
                break;
            case 2:
                coroutine = (LicenseCheckCoroutine) create(s, c);
                break;
            case 1:
                coroutine = (LicenseCheckCoroutine) create(s, c);
                break;
            default:
                coroutine = (LicenseCheckCoroutine) create(s, c);
        }
        // The body runs directly on the fresh instance; Unit is returned whatever invokeSuspend
        // returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int index = this.index;
        final UnitValue unit = UnitValue.INSTANCE;
        FragmentActivity activity = this.activity;
        switch (index) {
            case 0:
                ResultUtils.unwrapFailure(result);
                LicWnd.checkSignature(activity);
                return unit;
            case 1:
                ResultUtils.unwrapFailure(result);
                LicWnd.checkSignature(activity);
                return unit;
            default:
                ResultUtils.unwrapFailure(result);
                LicWnd.checkSignature(activity);
                return unit;
        }
    }
}
