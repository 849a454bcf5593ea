/*
 * Holds three fixed attribute-id arrays with one, two and one entries.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] androidAttrs = {16842948};
    public static final int[] pairAttrs = {2130968756, 2130968757};
    public static final int[] singleAttr = {2130968743};
}
