/*
 * Zero-argument function that returns the ViewModel factory of the activity hosting a
 * ClearCacheFragment; requireActivity throws if the fragment is not attached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class FragmentFactoryGetter extends Lambda implements ResultSupplier {
    public final ClearCacheFragment owner;

    public FragmentFactoryGetter(ClearCacheFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
