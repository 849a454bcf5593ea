package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Only forwards the constructor argument to pp0.
 */
public final class AdapterWrapper extends pp0 {
  public AdapterWrapper(rp0 rp0) {
    super(rp0);
  }
}
