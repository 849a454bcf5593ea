package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to its superclass and only passes the implementation through.
 */
public final class NativeAdBridge extends ContinuationBase {

  public NativeAdBridge(Continuation nativeAdImpl) {
    super(nativeAdImpl);
  }
}
