/*
 * Holds one shared BillingHelper built from four font metric key names.
 */
package unnamed;

public abstract class FontMetricsKeys {
    public static final BillingHelper FONT_METRIC_KEYS = BillingHelper.ofStrings("fFamily", "fName", "fStyle", "ascent");
}
