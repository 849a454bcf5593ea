/*
 * Supplies the given dashboard window's default ViewModel provider factory, asking the window
 * again on each invoke call.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.dash.DashboardWnd;

public final class DefaultViewModelFactoryProvider4 implements ResultSupplier {
    public final DashboardWnd window;

    public DefaultViewModelFactoryProvider4(DashboardWnd window) {
        this.window = window;
    }

    @Override
    public final Object invoke() {
        return window.getDefaultViewModelProviderFactory();
    }
}
