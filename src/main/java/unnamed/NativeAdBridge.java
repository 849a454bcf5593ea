/*
 * An abstract ContinuationBase that only passes its completion continuation to the superclass.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class NativeAdBridge extends ContinuationBase {

  public NativeAdBridge(Continuation nativeAdImpl) {
    super(nativeAdImpl);
  }
}
