package unnamed;

/**
 * The settings of a BindingContext that JsonValueWriter reads: when a class discriminator is
 * written (output) and its key.
 */
public final class CacheStore {
    /** When JsonValueWriter adds a class discriminator; the ordinal is what PathBuilder.classify gives. */
    public enum Mode {
        NONE,
        ALL_JSON_OBJECTS,
        POLYMORPHIC
    }

    public final Mode output;
    public final Object discriminatorKey;

    public CacheStore(Mode output, String discriminatorKey) {
        this.output = output;
        this.discriminatorKey = discriminatorKey;
    }
}
