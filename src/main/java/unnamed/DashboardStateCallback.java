package unnamed;

import com.lorsaza.gphone.app2sd.dash.DashboardWnd;

/**
 * Follows the dashboard's two busy states, the app refresh (kind 0) and the size update (any other
 * kind): the swipe refresh spins while either runs, and the refresh item is shown again when both
 * are done.
 */
public final class DashboardStateCallback implements UnaryFunction {
    public final DashboardWnd wnd;
    public final int kind;

    public DashboardStateCallback(DashboardWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        boolean idle = this.wnd.isIdle();
        this.wnd.getSwipeRefresh2().setRefreshing(!idle);
        this.wnd.invalidateOptionsMenu();
        return UnitValue.INSTANCE;
    }
}
