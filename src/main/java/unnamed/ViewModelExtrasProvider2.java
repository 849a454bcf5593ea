/*
 * Supplies the CreationExtras for a view model whose owner is resolved lazily. The Lazy is read on
 * each invoke, so the owner is first created when extras are first needed. An owner with a default
 * factory gives its default extras; any other owner gets the empty extras.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasProvider2 extends Lambda implements ResultSupplier {
    public final Lazy ownerLazy;

    public ViewModelExtrasProvider2(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory providerFactory = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            providerFactory = (HasDefaultViewModelProviderFactory) owner;
        }
        if (providerFactory != null) {
            return providerFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
