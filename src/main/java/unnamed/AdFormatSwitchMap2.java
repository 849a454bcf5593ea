/*
 * Builds a table indexed by u02 ordinals with slot 1 set to 1, ignoring any NoSuchFieldError.
 */
package unnamed;

import dramerex.u02;

public abstract class AdFormatSwitchMap2 {
    public static final int[] $SwitchMap$dramerex$u02;

    static {
        int[] ordinals = new int[u02.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$u02 = ordinals;
    }
}
