package unnamed;

import com.lorsaza.gphone.app2sd.acs.AutoAccessPipWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

/**
 * index picks which view of the window to return, in the order of ViewLookup: count, total,
 * message, progress bar, percent; any other value, negative ones included, returns the label.
 */
public final class ViewSupplier
implements ResultSupplier {
    public final int index;
    public final AutoAccessPipWnd wnd;

    public ViewSupplier(AutoAccessPipWnd autoAccessPipWnd, int n) {
        this.index = n;
        this.wnd = autoAccessPipWnd;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        blBaseGgFrgWnd baseWnd = this.wnd;
        switch (n) {
            case 0: {
                return baseWnd.requireView(2131296629);
            }
            case 1: {
                return baseWnd.requireView(2131297870);
            }
            case 2: {
                return baseWnd.requireView(2131297531);
            }
            case 3: {
                return baseWnd.requireView(2131297653);
            }
            case 4: {
                return baseWnd.requireView(2131297657);
            }
        }
        return baseWnd.requireView(2131297853);
    }
}
