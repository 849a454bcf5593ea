/*
 * Lookup table for a switch on ItemKind: the entries at indexes 0 to 3 hold case numbers 1 to 4,
 * and the array is sized to the enum's constant count.
 */
package unnamed;

public abstract class ItemKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        int[] map = new int[ItemKind.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ItemKind = map;
    }

}
