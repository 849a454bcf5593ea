package unnamed;

/**
 * Declares no members of its own; only adds a type over ComponentProvider.
 */
public interface EmptyMarker3 extends ComponentProvider {
}
