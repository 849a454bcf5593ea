package unnamed;

/**
 * The verified purchase orders of the app, loaded from the "_gpb" preferences on first use and
 * replaced whenever a purchase query brings a different list.
 */
public final class BillingCache {
    public static final CallbackHolder orders = new CallbackHolder(10);

    private BillingCache() {
    }
}
