/*
 * An abstract ContinuationBase whose constructor just forwards the given continuation upward.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class NativeAdWrapper extends ContinuationBase {

  public NativeAdWrapper(Continuation nativeAdImpl) {
    super(nativeAdImpl);
  }
}
