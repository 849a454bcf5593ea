/*
 * Defers reading a DashboardWnd's default view-model provider factory until invoke is called, and
 * returns whatever the window gives at that moment.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.dash.DashboardWnd;

public final class DashboardViewModelFactorySupplier implements ResultSupplier {
	public final DashboardWnd dashboard;

	public DashboardViewModelFactorySupplier(DashboardWnd wnd) {
		this.dashboard = wnd;
	}

	@Override
	public final Object invoke() {
		return this.dashboard.getDefaultViewModelProviderFactory();
	}
}
