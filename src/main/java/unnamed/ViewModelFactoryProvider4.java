/*
 * Supplier that returns the ManageAppGroupsWnd activity's default ViewModelProvider.Factory,
 * fetched on each invoke rather than stored at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;

public final class ViewModelFactoryProvider4 implements ResultSupplier {
    public final ManageAppGroupsWnd activity;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ViewModelFactoryProvider4(final ManageAppGroupsWnd activity) {
        this.activity = activity;
    }
}
