/*
 * Holds one static table of attribute resource ids for reading styled attributes.
 */
package androidx.recyclerview;

public abstract class RecyclerViewStyleable {
    public static final int[] case_ = {16842948, 16842987, 16842993, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969432, 2130969830, 2130969918, 2130969939};
}
