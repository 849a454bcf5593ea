package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to its superclass and only passes the implementation through.
 */
public final class NativeAdBridge extends pp0 {

  public NativeAdBridge(rp0 nativeAdImpl) {
    super(nativeAdImpl);
  }
}
