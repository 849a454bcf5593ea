/*
 * Builds a lookup table indexed by dm1 ordinal that gives switch case numbers: slot 0 maps to 1,
 * slot 1 maps to 2, and any other slot stays 0.
 */
package unnamed;

import dramerex.dm1;

public abstract class AdFormatSwitchMap {

    public static final int[] $SwitchMap$dramerex$dm1;

    static {
        int[] map = new int[dm1.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dm1 dm = dm1.NATIVE;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dramerex$dm1 = map;
    }
}
