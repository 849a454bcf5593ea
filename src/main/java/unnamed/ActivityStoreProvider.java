/*
 * Supplies a lifecycle object from a DeviceSizeHistoryWnd each time invoke runs: index 0 returns
 * the window's ViewModelStore, and every other index returns its default ViewModel creation
 * extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;

public final class ActivityStoreProvider implements ResultSupplier {
    public final int index;
    public final DeviceSizeHistoryWnd wnd;

    public ActivityStoreProvider(DeviceSizeHistoryWnd deviceSizeHistoryWnd, int index) {
        this.index = index;
        this.wnd = deviceSizeHistoryWnd;
    }

    @Override
    public final Object invoke() {
        if (this.index == 0) {
            return this.wnd.getViewModelStore();
        }
        return this.wnd.getDefaultViewModelCreationExtras();
    }
}
