package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Only forwards the constructor argument to ContinuationBase.
 */
public abstract class AdResponseWrapper2 extends ContinuationBase {
  public AdResponseWrapper2(Continuation Continuation) {
    super(Continuation);
  }
}
