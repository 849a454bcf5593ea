/*
 * Returns one value from a WidgetGroupConfWnd on invoke, chosen by the index fixed at
 * construction.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;

public final class WidgetGroupConfSupplier implements ResultSupplier {
    public final int index;
    public final WidgetGroupConfWnd owner;

    public WidgetGroupConfSupplier(WidgetGroupConfWnd fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        WidgetGroupConfWnd owner = this.owner;
        // Indexes 0 to 4 return views looked up by requireView with fixed resource ids. Index 5
        // returns the owner's ViewModelStore, and any other index returns its default view-model
        // creation extras. Each call looks the value up again.
        switch (index) {
            case 0:
                return owner.requireView(2131297275);
            case 1:
                return owner.requireView(2131296730);
            case 2:
                return owner.requireView(2131296426);
            case 3:
                return owner.requireView(2131297311);
            case 4:
                return owner.requireView(2131297859);
            case 5:
                return owner.getViewModelStore();
            default:
                return owner.getDefaultViewModelCreationExtras();
        }
    }
}
