package unnamed;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;

/**
 * The dashboard's lazy producers: 0 its swipe refresh layout, odd kinds the activity's
 * ViewModelStore and the other even kinds its default creation extras, for the three view models.
 */
public final class DashboardLazyProvider implements ResultSupplier {
    public final DashboardWnd wnd;
    public final int kind;

    public DashboardLazyProvider(DashboardWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return this.wnd.requireView(R.id.swipe_refresh);
        }
        if (this.kind % 2 == 1) {
            return this.wnd.getViewModelStore();
        }
        return this.wnd.getDefaultViewModelCreationExtras();
    }
}
