/*
 * Supplies the view model factory for a ClearCacheFragment. It returns the default factory of the
 * lazily resolved store owner when the owner provides one, and otherwise the fragment's own
 * default factory.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda2 extends Lambda implements ResultSupplier {
    public final ClearCacheFragment fragment;
    public final Lazy ownerLazy;

    public ViewModelFactoryLambda2(ClearCacheFragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        // The owner is resolved through the Lazy, on first use only.
        ViewModelStoreOwner value = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasFactory = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
        if (hasFactory != null) {
            factory = hasFactory.getDefaultViewModelProviderFactory();
            // A null factory from the owner also falls back to the fragment's factory.
            if (factory != null) {
                return factory;
            }
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
