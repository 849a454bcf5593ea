package unnamed;

/**
 * The interface of the app's Binder stubs for list items.
 */
public interface ItemListener {
}
