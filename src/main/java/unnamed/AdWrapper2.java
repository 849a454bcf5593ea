package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase; the constructor only passes the Continuation on.
 */
public abstract class AdWrapper2 extends ContinuationBase {
  public AdWrapper2(Continuation base) {
    super(base);
  }
}
