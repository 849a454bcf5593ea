package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to its superclass; it only passes the base on.
 */
public final class DelegatingContext extends pp0 {
  public DelegatingContext(rp0 base) {
    super(base);
  }
}
