/*
 * Exposes one shared constant, DEFAULT_CONFIG, taken from um0.a.
 */
package unnamed;

import dramerex.um0;

public interface AdConstantsHolder {
  um0 DEFAULT_CONFIG = um0.a;
}
