/*
 * Returns the given AppOptsWnd's default ViewModel provider factory on each invoke.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

public final class ViewModelFactorySupplier implements ResultSupplier {
    public final AppOptsWnd wnd;

    public ViewModelFactorySupplier(AppOptsWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return this.wnd.getDefaultViewModelProviderFactory();
    }
}
