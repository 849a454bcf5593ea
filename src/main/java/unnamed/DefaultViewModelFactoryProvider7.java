/*
 * Lazily supplies a ViewModelProvider.Factory: it resolves the ViewModelStoreOwner from the Lazy,
 * returns that owner's default factory when it offers one, and otherwise falls back to the
 * fragment's default factory.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class DefaultViewModelFactoryProvider7 extends Lambda implements ResultSupplier {
    public final MoveAppsDashboardFragment fallbackFactory;
    public final Lazy storeOwnerProvider;

    public DefaultViewModelFactoryProvider7(MoveAppsDashboardFragment moveAppsDashboardFragment, Lazy lazyView) {
        // Arity 0 marks this as a lambda taking no arguments.
        super(0);
        this.fallbackFactory = moveAppsDashboardFragment;
        this.storeOwnerProvider = lazyView;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        // Reading the Lazy here resolves the owner when the factory is requested, not when this
        // object is built.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)this.storeOwnerProvider.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
        // An owner that is not a HasDefaultViewModelProviderFactory, or that returns a null
        // factory, takes the fallback path.
        if (hasDefaultViewModelProviderFactory != null && (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) != null) {
            return factory;
        }
        return this.fallbackFactory.getDefaultViewModelProviderFactory();
    }
}
