package unnamed;

/**
 * Marks the holders of static throw helpers.
 */
public interface ThrowingHelper {
}
