/*
 * Builds a table from dm1 ordinals to switch case numbers. Each entry is filled inside its own
 * NoSuchFieldError guard, so a missing constant leaves its slot at 0.
 */
package unnamed;

import dramerex.dm1;

public abstract class AdFormatOrdinalMap {
    // Switch case index by enum ordinal
    public static final int[] $SwitchMap$dramerex$dm1;

    static {
        int[] map = new int[dm1.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dm1 nativeFormat = dm1.NATIVE;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$dm1 = map;
    }
}
