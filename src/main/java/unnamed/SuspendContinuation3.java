/*
 * A coroutine continuation that stores the resumed result and re-enters MiscHelpers.runWithDelay
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation3 extends ContinuationBase {

  public Object result;
  public int label;
  public LazyConfigProvider scope;
  public ResultSupplier bzdRef;
  public long startOffset;
  public long endOffset;

  public SuspendContinuation3(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label marks this call as a resume, which lets the suspend function
    // tell re-entry apart from a fresh call.
    this.label |= Integer.MIN_VALUE;
    return MiscHelpers.runWithDelay(0L, 0L, null, null, this);
  }
}
