package unnamed;

/**
 * Defaults of the billing logger. Reading DEFAULT_LEVEL loads this class before the logger's
 * first event is built.
 */
public final class BillingDefaults {
    public static final int DEFAULT_LEVEL = 0;

    private BillingDefaults() {
    }
}
