/*
 * Base class that builds its DelegatingCallback once, around itself, at construction.
 */
package unnamed;

public abstract class BindingHost extends NetworkUtils {

    public final DelegatingCallback binding;

    public BindingHost() {
        binding = new DelegatingCallback(this);
    }
}
