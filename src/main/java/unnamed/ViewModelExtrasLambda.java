/*
 * Supplies CreationExtras for a view model on demand. invoke reads the owner from the Lazy, which
 * may create it on the first call, and returns that owner's default creation extras.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasLambda extends Lambda implements ResultSupplier {

    public final Lazy ownerLazy;


    public ViewModelExtrasLambda(Lazy lazyValueOwnerLambda) {
        super(0);
        this.ownerLazy = lazyValueOwnerLambda;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        CreationExtras creationExtras;
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty
        // instead of default extras.
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
