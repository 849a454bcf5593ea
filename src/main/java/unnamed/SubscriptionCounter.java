package unnamed;

/**
 * The number of subscribers that an ObjectPool reports each acquire and release to.
 */
public final class SubscriptionCounter {
    public int count;

    public final synchronized boolean increment(int delta) {
        count += delta;
        return true;
    }
}
