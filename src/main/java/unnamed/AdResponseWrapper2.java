package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Only forwards the constructor argument to pp0.
 */
public final class AdResponseWrapper2 extends pp0 {
  public AdResponseWrapper2(rp0 rp0) {
    super(rp0);
  }
}
