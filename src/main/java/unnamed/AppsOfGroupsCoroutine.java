package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The suspend block of appsOfGroupsCoroutine (AppsOfGroupsCoroutine.kt) for Java callers, launched
 * as `suspend CoroutineScope.() -> Any?`: kind is its caseId, index its index and target its
 * localComm.
 */
public final class AppsOfGroupsCoroutine implements SuspendInvoker {
    public final int index;
    public final int kind;
    public final Object target;

    public AppsOfGroupsCoroutine(int index, int kind, Continuation completion, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return AppsOfGroupsCoroutineKt.appsOfGroupsCoroutine(kind, index, target, (Continuation) completion);
    }
}
