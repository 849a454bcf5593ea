/*
 * Supplies one value from the window, chosen by index: a view looked up by resource id, the view
 * model store, or the default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;

public final class WndAccessor implements ResultSupplier {
    // selects which value of the window invoke() supplies
    public final int index;
    public final ManageAppGroupsWnd window;

    public WndAccessor(ManageAppGroupsWnd wnd, int i) {
        this.index = i;
        this.window = wnd;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return window.requireView(2131297389);
            case 1:
                return window.getViewModelStore();
            // Any index other than 0 or 1 ends here.
            default:
                return window.getDefaultViewModelCreationExtras();
        }
    }
}
