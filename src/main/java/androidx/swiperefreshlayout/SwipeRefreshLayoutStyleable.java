/*
 * Holds a one-entry static table of attribute resource ids for styled attributes.
 */
package androidx.swiperefreshlayout;

public abstract class SwipeRefreshLayoutStyleable {
    public static final int[] case_ = {2130969989};
}
