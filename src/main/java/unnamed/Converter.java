/*
 * Single method producing a KeyLookup from a tp2 and an h1.
 */
package unnamed;

import dramerex.h1;
import dramerex.tp2;

public interface Converter {
   KeyLookup convert(tp2 timeout, h1 config);
}
