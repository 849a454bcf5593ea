/*
 * Supplies the CreationExtras used when a ViewModel is created. Each call resolves the lazily held
 * owner. It returns that owner's default creation extras when the owner has a default factory, and
 * the empty extras otherwise.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultExtrasProducer extends Lambda implements ResultSupplier {
    public final Lazy lazyOwner;

    public DefaultExtrasProducer(Lazy lazyView) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.lazyOwner = lazyView;
    }

    @Override
    public final Object invoke() {
        Lazy lazyView = this.lazyOwner;
        // The Lazy is read on each invoke, not in the constructor, so the owner is first resolved
        // when extras are needed; a value that is not a ViewModelStoreOwner fails this cast.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) lazyView.getValue();
        Object viewModelStoreOwner2 = viewModelStoreOwner;
        // An owner without a default factory gets CreationExtras.Empty.INSTANCE instead of null.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
        if (hasDefaultViewModelProviderFactory != null) {
            CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            return defaultViewModelCreationExtras;
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
