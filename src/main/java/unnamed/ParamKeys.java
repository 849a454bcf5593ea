/*
 * Holds two BillingHelper constants built from fixed key names.
 */
package unnamed;

public abstract class ParamKeys {

    public static final BillingHelper SINGLE_KEY = BillingHelper.of("a");

    public static final BillingHelper FIELD_KEYS = BillingHelper.of("fc", "sc", "sw", "t");
}
