/*
 * Supplies the ViewModelProvider.Factory for a fragment-scoped view model. It resolves the lazily
 * supplied store owner and returns that owner's default factory when the owner provides one.
 * Otherwise it returns the default factory of the given fragment.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryLambda extends Lambda implements ResultSupplier {
    public final Fragment defaultFactory;
    /**
     * Resolved on each invoke, not at construction, so the owner is looked up only when a factory
     * is needed.
     */
    public final Lazy ownerSupplier;

    public ViewModelFactoryLambda(Fragment fragment, Lazy lazy) {
        super(0);
        defaultFactory = fragment;
        ownerSupplier = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factory;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerSupplier.getValue();

        // An owner that does not provide a default factory, or whose factory is null, falls back
        // to the fragment's factory below.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory)owner;
        } else {
            factory = null;
        }
        if (factory != null) {
            ViewModelProvider.Factory factory2 = factory.getDefaultViewModelProviderFactory();
            if (factory2 != null) {
                return factory2;
            }
        }
        return defaultFactory.getDefaultViewModelProviderFactory();
    }
}
