package unnamed;

/**
 * A ContextKey implementation that declares no members of its own.
 */
public final class EmptyCallback implements ContextKey {
}
