/*
 * Zero-argument supplier that returns the given window's default ViewModel provider factory,
 * fetched again on each invoke call rather than stored.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;

public final class ViewModelFactoryGetter2 implements ResultSupplier {
    public final AppGroupsImportWnd wnd;

    public ViewModelFactoryGetter2(AppGroupsImportWnd appGroupsImportWnd) {
        this.wnd = appGroupsImportWnd;
    }

    @Override
    public final Object invoke() {
        return wnd.getDefaultViewModelProviderFactory();
    }
}
