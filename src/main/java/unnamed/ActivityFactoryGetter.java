/*
 * Zero-argument function that returns the ViewModel factory of the activity hosting an
 * AppSizeListFragment; requireActivity throws if the fragment is not attached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryGetter extends Lambda implements ResultSupplier {
    public final AppSizeListFragment owner;

    public ActivityFactoryGetter(AppSizeListFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
