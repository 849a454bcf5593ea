/*
 * Supplies CreationExtras for a ViewModel: each invoke resolves the store owner from the Lazy,
 * returns its default creation extras if it has a default factory, and otherwise returns
 * CreationExtras.Empty.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasProvider extends Lambda implements ResultSupplier {
    public final Lazy storeOwnerProvider;

    public ViewModelExtrasProvider(Lazy storeOwnerProvider) {
        // An arity of 0 marks this lambda as taking no arguments.
        super(0);
        this.storeOwnerProvider = storeOwnerProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwnerProvider.getValue();
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
