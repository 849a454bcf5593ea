/*
 * Zero-argument supplier that, on each invoke, returns the owner fragment's default ViewModel
 * provider factory, read fresh on every call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * lambda: () -> owner.getViewModelStoreOwner().getDefaultViewModelProviderFactory()
 */
public final class DefaultViewModelFactoryGetter extends Lambda implements ResultSupplier {
    public final MoveAppsDashboardFragment owner;

    public DefaultViewModelFactoryGetter(MoveAppsDashboardFragment owner) {
        // Passing 0 declares the lambda's arity as zero arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return owner.getDefaultViewModelProviderFactory();
    }
}
