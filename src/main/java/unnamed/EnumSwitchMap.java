/*
 * Builds a static int table with one slot per dm1 constant, mapping those constants to switch case
 * numbers.
 */
package unnamed;

import dramerex.dm1;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$dramerex$dm1;

    static {
        int[] map = new int[dm1.values().length];
        try {
            map[0] = 1;
        }
        catch(NoSuchFieldError e) {
        }
        $SwitchMap$dramerex$dm1 = map;
    }
}
