/*
 * Holds one shared BillingHelper built from three short string codes.
 */
package unnamed;

public abstract class FileTypes {
    public static final BillingHelper types = BillingHelper.ofStrings("nm",
          "mm", "hd");
}
