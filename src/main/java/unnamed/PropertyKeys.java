/*
 * Holds one shared BillingHelper built once from three string keys.
 */
package unnamed;

public abstract class PropertyKeys {
    public static final BillingHelper keys$ui_debug = BillingHelper.ofStrings("nm", "hd", "it");
}
