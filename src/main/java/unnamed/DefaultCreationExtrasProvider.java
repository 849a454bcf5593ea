/*
 * Zero-argument lambda that supplies ViewModel creation extras. It forces the lazy owner and
 * returns that owner's default creation extras when it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class DefaultCreationExtrasProvider extends Lambda implements ResultSupplier {
    public final Lazy lazyOwner;

    public DefaultCreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        // getValue creates the lazy owner on first use, so invoke must run only when the owner can
        // be created.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)this.lazyOwner.getValue();
        boolean z = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory;
        if (z) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)viewModelStoreOwner;
        }
        else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // Owners without a default factory get the empty extras, and so does a null owner, because
        // instanceof is false for null.
        return CreationExtras.Empty.INSTANCE;
    }
}
