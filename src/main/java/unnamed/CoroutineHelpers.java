package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The steps that a suspend block's state machine takes on each resume: a failed result is thrown
 * at once, and a continuation is resumed through its dispatcher.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
