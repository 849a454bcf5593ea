package unnamed;

/**
 * Implementations take a BillingResult in setListener and provide reset.
 */
public interface ListenerRegistry {
    void reset();

    void setListener(BillingResult billingResult);
}
