package unnamed;

/**
 * Marker interface adding no members beyond ContentBase.
 */
public interface Subscriber extends ContentBase {}
