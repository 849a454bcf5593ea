/*
 * Passes two KeyLookup values and a UnaryFunction straight to its superclass constructor and adds
 * no behaviour of its own.
 */
package unnamed;

import dramerex.rl1;

public final class AdLoadRequest extends rl1 {
    public AdLoadRequest(KeyLookup keyLookup, KeyLookup keyLookup2, UnaryFunction function) {
        super(keyLookup, keyLookup2, function);
    }
}
