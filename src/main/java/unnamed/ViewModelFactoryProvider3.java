/*
 * Deferred supplier that returns the default ViewModel factory of the held DeviceSizeHistoryWnd.
 * The window is asked each time invoke runs, not when the supplier is built.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;

public final class ViewModelFactoryProvider3 implements ResultSupplier {
    
    public final DeviceSizeHistoryWnd wnd;
    
    public ViewModelFactoryProvider3(DeviceSizeHistoryWnd wnd) {
        super();
        this.wnd = wnd;
    }
    
    @Override
    public final Object invoke() {
        return wnd.getDefaultViewModelProviderFactory();
    }
    
}
