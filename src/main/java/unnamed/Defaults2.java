/*
 * Interface holding one constant, DEFAULT, bound to aq0.a.
 */
package unnamed;

import dramerex.aq0;

public interface Defaults2 {
    aq0 DEFAULT = aq0.a;
}
