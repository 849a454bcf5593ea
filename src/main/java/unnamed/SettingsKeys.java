/*
 * Holds two shared BillingHelper tags built from short strings, plus a config and four
 * ListBackedValue slots on each instance.
 */
package unnamed;

public final class SettingsKeys {

	public static final BillingHelper EF_TAG =
			BillingHelper.ofStrings("ef");
	public static final BillingHelper NM_V_TAG = BillingHelper.ofStrings("nm", "v");

    public AdapterFactory2 config;

	public ListBackedValue primary;

	public ListBackedValue secondary;

	public ListBackedValue tertiary;

	public ListBackedValue quaternary;
}
