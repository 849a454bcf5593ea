/*
 * Zero-argument function that, on each call, returns the default ViewModelProvider.Factory of the
 * fragment's host activity; requireActivity throws IllegalStateException when the fragment is not
 * attached.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;

/** Supplies the default [ViewModelProvider.Factory] of the fragment's activity. */
public final class ViewModelFactoryProvider2 extends Lambda implements ResultSupplier {

    public final AppListFragment2 referenceDataListFragment2;

    public ViewModelFactoryProvider2(AppListFragment2 referenceDataListFragment2) {
        super(0);
        this.referenceDataListFragment2 = referenceDataListFragment2;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory result = referenceDataListFragment2.requireActivity().getDefaultViewModelProviderFactory();
        return result;
    }

}
