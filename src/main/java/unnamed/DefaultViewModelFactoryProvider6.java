/*
 * Supplier whose invoke returns the DashboardWnd's default ViewModel provider factory, read from
 * the window again on every call.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.dash.DashboardWnd;

public final class DefaultViewModelFactoryProvider6 implements ResultSupplier {
    public final DashboardWnd wnd;

    public DefaultViewModelFactoryProvider6(final DashboardWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return this.wnd.getDefaultViewModelProviderFactory();
    }
}
