/*
 * Holds one attribute id array, exposed under three field names that all refer to the same array
 * object.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562};
    public static final int[] ids = attrIds;
    public static final int[] ATTRS = attrIds;
}
