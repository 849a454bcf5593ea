package unnamed;

/**
 * The host that BillingHelper's kind 1 holds weakly. Nothing in the tree builds that kind.
 */
public interface HostComponent {
}
