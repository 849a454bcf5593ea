/*
 * Lazily resolves a view-model store owner and yields its default creation extras for building
 * view models. It falls back to the empty extras when the owner offers no default factory.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class DefaultCreationExtrasProvider2 extends Lambda implements ResultSupplier {
    public final Lazy owner;

    public DefaultCreationExtrasProvider2(Lazy lazyView) {
        // Arity 0 marks this as a no-argument function.
        super(0);
        owner = lazyView;
    }

    @Override
    public final Object invoke() {
        // getValue forces the lazy, so the owner is created on the first invoke and not at
        // construction.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory =
              (storeOwner instanceof HasDefaultViewModelProviderFactory)
                    ? (HasDefaultViewModelProviderFactory) storeOwner
                    : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
