package unnamed;

import kotlin.ResultKt;

/**
 * The step that a suspend block's state machine takes on each resume: a failed result is thrown at
 * once.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
