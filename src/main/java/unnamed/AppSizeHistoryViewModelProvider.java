/*
 * Supplies one of three values from an AppSizeHistoryWnd, picked by the index fixed at
 * construction, so one class can serve as several lazy suppliers.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd;

public final class AppSizeHistoryViewModelProvider implements ResultSupplier {
    public final int index;
    public final AppSizeHistoryWnd window;

    public AppSizeHistoryViewModelProvider(AppSizeHistoryWnd appSizeHistoryWnd, int i) {
        this.index = i;
        this.window = appSizeHistoryWnd;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        AppSizeHistoryWnd appSizeHistoryWnd = this.window;
        // Index 0 gives the R.id.main view, 1 gives the ViewModelStore, and every other index,
        // negatives included, gives the default creation extras.
        switch (i) {
            case 0:
                return appSizeHistoryWnd.requireView(R.id.main);
            case 1:
                return appSizeHistoryWnd.getViewModelStore();
            default:
                return appSizeHistoryWnd.getDefaultViewModelCreationExtras();
        }
    }
}
