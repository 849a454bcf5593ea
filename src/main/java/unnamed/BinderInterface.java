package unnamed;

/**
 * The interface of the app's Binder stubs.
 */
public interface BinderInterface {
}
