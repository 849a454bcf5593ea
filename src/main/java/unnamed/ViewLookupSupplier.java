/*
 * Lazy lookup for ShowAppsOfGroupsWnd. One class serves several suppliers, and the int given at
 * construction picks what invoke returns. Cases 0 to 6 return views by id through requireView, 7
 * returns the view model store, and every other value returns the default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

public final class ViewLookupSupplier implements ResultSupplier {
    /**
     * Fixed for the instance's lifetime; a negative value or one above 7 falls to the default
     * case.
     */
    public final int switching_field;
    public final ShowAppsOfGroupsWnd this$0;

    public ViewLookupSupplier(ShowAppsOfGroupsWnd showAppsOfGroupsWnd, int i) {
        this.switching_field = i;
        this.this$0 = showAppsOfGroupsWnd;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        ShowAppsOfGroupsWnd showAppsOfGroupsWnd = this.this$0;
        // Nothing is cached; each invoke repeats the lookup on the window.
        switch (this.switching_field) {
            case 0:
                return showAppsOfGroupsWnd.requireView(R.id.btn_move);
            case 1:
                return showAppsOfGroupsWnd.requireView(R.id.btn_archive);
            case 2:
                return showAppsOfGroupsWnd.requireView(R.id.cb_filter);
            case 3:
                return showAppsOfGroupsWnd.requireView(R.id.btn_filter);
            case 4:
                return showAppsOfGroupsWnd.requireView(R.id.tv_header);
            case 5:
                return showAppsOfGroupsWnd.requireView(R.id.btn_closegroup);
            case 6:
                return showAppsOfGroupsWnd.requireView(R.id.btn_scan_nf);
            case 7:
                return showAppsOfGroupsWnd.getViewModelStore();
            default:
                return showAppsOfGroupsWnd.getDefaultViewModelCreationExtras();
        }
    }
}
