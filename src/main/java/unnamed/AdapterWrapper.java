package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Only forwards the constructor argument to ContinuationBase.
 */
public abstract class AdapterWrapper extends ContinuationBase {
  public AdapterWrapper(Continuation Continuation) {
    super(Continuation);
  }
}
