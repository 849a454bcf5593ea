package unnamed;

/**
 * Exposes a result as a ContentBase.
 */
public interface ResultProvider {
    ContentBase getResult();
}
