package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing; all behavior comes from the superclass.
 */
public final class ConfigurableWrapper extends pp0 {
   public ConfigurableWrapper(rp0 source) {
      super(source);
   }
}
