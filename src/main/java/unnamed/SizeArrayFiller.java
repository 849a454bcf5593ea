package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Copies the entries of a name-to-size map into two parallel arrays, in the map's order.
 */
public final class SizeArrayFiller implements Function2 {
    public final String[] names;
    public final long[] sizes;
    public int index;

    public SizeArrayFiller(String[] names, long[] sizes) {
        this.names = names;
        this.sizes = sizes;
    }

    @Override
    public final Object invoke(Object name, Object size) {
        names[index] = (String) name;
        sizes[index] = (Long) size;
        index++;
        return UnitValue.INSTANCE;
    }
}
