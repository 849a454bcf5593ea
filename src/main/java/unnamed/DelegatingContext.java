/*
 * Abstract continuation that passes its base continuation unchanged to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class DelegatingContext extends ContinuationBase {
  public DelegatingContext(Continuation base) {
    super(base);
  }
}
