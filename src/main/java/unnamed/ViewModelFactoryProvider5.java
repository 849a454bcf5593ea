/*
 * Zero-argument lambda that returns the default ViewModel factory of the activity hosting the
 * fragment.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider5 extends Lambda implements ResultSupplier {
    public final AppListFragment2 fragment;

    public ViewModelFactoryProvider5(final AppListFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
