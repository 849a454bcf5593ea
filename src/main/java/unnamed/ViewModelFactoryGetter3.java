/*
 * Supplies the host activity's default ViewModel factory on each invoke, read through
 * requireActivity, which throws when the fragment is detached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter3 extends Lambda implements ResultSupplier {
    public final AppListFragment2 fragment;

    public ViewModelFactoryGetter3(AppListFragment2 appListFragment2) {
        super(0);
        this.fragment = appListFragment2;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
