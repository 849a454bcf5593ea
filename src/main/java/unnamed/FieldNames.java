/*
 * Holds one shared BillingHelper built by ofStrings from five short strings.
 */
package unnamed;

public abstract class FieldNames {
    public static final BillingHelper FIELD_NAMES = BillingHelper.ofStrings("nm", "p", "s", "r", "hd");
}
