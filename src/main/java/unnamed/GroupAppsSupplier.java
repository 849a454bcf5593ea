/*
 * Supplies one of two values for a ShowAppsOfGroupsWnd, chosen by the kind fixed at construction.
 * Kind 0 yields a new SavedStateFactory for the window with true as its flag. Any other kind
 * yields the current adapter of the window's group spinner, cast to ArrayAdapter.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

public final class GroupAppsSupplier implements ResultSupplier {
    public final int kind;
    public final ShowAppsOfGroupsWnd owner;

    public GroupAppsSupplier(ShowAppsOfGroupsWnd showAppsOfGroupsWnd, int i) {
        this.kind = i;
        this.owner = showAppsOfGroupsWnd;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ShowAppsOfGroupsWnd showAppsOfGroupsWnd = this.owner;
        switch (i) {
            case 0:
                String str = ShowAppsOfGroupsWnd.EXTRA_PK;
                return new SavedStateFactory(showAppsOfGroupsWnd, true);
            default:
                String str2 = ShowAppsOfGroupsWnd.EXTRA_PK;
                return (ArrayAdapter) ((Spinner) showAppsOfGroupsWnd.groupSpinner$delegate.getValue()).getAdapter();
        }
    }
}
