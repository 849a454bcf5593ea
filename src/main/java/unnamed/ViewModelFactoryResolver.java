/*
 * Supplies a ViewModelProvider.Factory lazily. invoke forces storeOwnerLazy, so the store owner is
 * resolved no earlier than the first factory request.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the store owner's default factory if it has one, otherwise the
 * fallback owner's default factory.
 */
public final class ViewModelFactoryResolver extends Lambda implements ResultSupplier {
    public final ChapterOwner defaultFactory;
    public final Lazy storeOwnerLazy;

    public ViewModelFactoryResolver(ChapterOwner defaultFactory, Lazy storeOwnerLazy) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.defaultFactory = defaultFactory;
        this.storeOwnerLazy = storeOwnerLazy;
    }

    @Override
    public final Object invoke() {
        // getValue initializes the Lazy on first use, and later calls reuse that value.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.storeOwnerLazy.getValue();
        HasDefaultViewModelProviderFactory fctOwner = null;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            fctOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        }
        ViewModelProvider.Factory viewModelFactory = null;
        if (fctOwner != null) {
            viewModelFactory = fctOwner.getDefaultViewModelProviderFactory();
        }
        // The fallback covers two cases: an owner without HasDefaultViewModelProviderFactory, and
        // an owner whose getDefaultViewModelProviderFactory returns null.
        return viewModelFactory != null ? viewModelFactory : this.defaultFactory.getDefaultViewModelProviderFactory();
    }
}
