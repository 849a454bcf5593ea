package unnamed;

/**
 * Declares no members and adds nothing to ContextKey.
 */
public abstract class AbstractSink implements ContextKey {
}
