package unnamed;

/**
 * Supplies a value on request, as the ad components' factories do.
 */
public interface BaseConfigurable {
    Object get();
}
