package unnamed;

/**
 * An object whose listeners a CallbackHolder keeps, through a weak reference.
 */
public interface ListenerOwner {
}
