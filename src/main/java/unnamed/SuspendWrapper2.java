package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Continuation whose body passes the result through {@link ProtoUtil#unwrapFailure}
 * and then returns it unchanged.
 */
public final class SuspendWrapper2 extends RestrictedCoroutine {
  public SuspendWrapper2(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultUtils.unwrapFailure(result);
    // The return value of unwrapFailure is ignored; result is returned as passed in.
    return result;
  }
}
