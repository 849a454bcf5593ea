package unnamed;

/**
 * Builds the view that a ViewLifecycleHolder keeps, from the fragment that owns it.
 */
public interface ViewFactory extends UnaryFunction {
}
