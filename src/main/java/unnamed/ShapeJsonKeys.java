/*
 * Holds two key sets built by BillingHelper.ofStrings: six character keys and one shapes key.
 */
package unnamed;

public abstract class ShapeJsonKeys {
   public static final BillingHelper CHARACTER_KEYS = BillingHelper.ofStrings("ch", "size", "w", "style", "fFamily", "data");
   public static final BillingHelper SHAPE_GROUP_KEYS = BillingHelper.ofStrings("shapes");
}
