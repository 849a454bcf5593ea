package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0; the constructor only passes the rp0 on.
 */
public final class AdWrapper2 extends pp0 {
  public AdWrapper2(rp0 base) {
    super(base);
  }
}
