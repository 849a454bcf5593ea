package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to its superclass and only passes the implementation through.
 */
public final class NativeAdWrapper extends pp0 {

  public NativeAdWrapper(rp0 nativeAdImpl) {
    super(nativeAdImpl);
  }
}
