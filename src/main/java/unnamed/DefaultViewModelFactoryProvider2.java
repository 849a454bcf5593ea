/*
 * Supplies the default ViewModelProvider.Factory for a fragment-scoped ViewModel lookup. On invoke
 * it resolves the lazily provided store owner. If that owner offers a non-null default factory,
 * that factory is returned; in every other case the fragment's own default factory is used.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.fragment.app.Fragment;

public final class DefaultViewModelFactoryProvider2 extends Lambda implements ResultSupplier {

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultFactory;
        // Calling getValue here creates the lazy owner on first use, so the owner is not built
        // until a factory is actually requested.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) viewModelStoreOwnerLazy.getValue();
        boolean hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (hasDefaultFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            defaultFactory = factoryOwner.getDefaultViewModelProviderFactory();
            if (defaultFactory != null) {
                return defaultFactory;
            }
        }

        // Falls back to the fragment's own factory.
        return this.fragment.getDefaultViewModelProviderFactory();
    }

    public final Fragment fragment;
    public final Lazy viewModelStoreOwnerLazy;

    public DefaultViewModelFactoryProvider2(Fragment fragment, Lazy viewModelStoreOwnerLazy) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.fragment = fragment;
        this.viewModelStoreOwnerLazy = viewModelStoreOwnerLazy;
    }
}
