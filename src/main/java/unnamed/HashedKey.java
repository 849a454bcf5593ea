/*
 * Key holding a list of items, a separator, a weight, a name and a type; its hash depends only on
 * separator, type and name. The constructor's fourth argument becomes name and its fifth becomes
 * type.
 */
package unnamed;

import java.util.ArrayList;

public final class HashedKey {
    public HashedKey(ArrayList keys, char separator, double flags, String type, String suffix) {
        this.items = keys;
        this.separator = separator;
        this.weight = flags;
        this.name = type;
        this.type=suffix;
    }

    public static int computeHash(char separator, String type, String name) {
        return (type.hashCode() + (separator * 31)) * 31 + name.hashCode();
    }

    @Override
    public final int hashCode() {
        char sep = this.separator;
        String type = this.type;
        String label = this.name;
        return (type.hashCode() + (sep * 31)) * 31 + label.hashCode();
    }

    public final String name;
    public final String type;
    public final ArrayList items;

    public final double weight;
    public final char separator;

}
