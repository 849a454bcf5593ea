/*
 * Zero-argument function that returns the default ViewModel factory of the fragment's host
 * activity; requireActivity throws if the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements ResultSupplier {

    public final Fragment owner;

    public DefaultFactoryProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
