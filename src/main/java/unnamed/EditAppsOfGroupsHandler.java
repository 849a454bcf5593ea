/*
 * A one-argument callback for EditAppsOfGroupsWnd whose mode picks the action: 0 refreshes the
 * group spinner, 1 shows or hides the refresh indicator, and any other value updates button states
 * and brings the sort spinner back in line with the stored filter index. Every mode returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;

public final class EditAppsOfGroupsHandler implements UnaryFunction {
    public final int mode;
    public final EditAppsOfGroupsWnd editWindow;

    public EditAppsOfGroupsHandler(EditAppsOfGroupsWnd editAppsOfGroupsWnd, int i) {
        this.mode = i;
        this.editWindow = editAppsOfGroupsWnd;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        EditAppsOfGroupsWnd editAppsOfGroupsWnd = this.editWindow;
        switch (i) {
            case 0:
                String str = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
                editAppsOfGroupsWnd.updateGroupSpinner();
                return unitValue;
            case 1:
                // Mode 1 expects a Boolean argument; the other modes ignore obj.
                Boolean bool = (Boolean) obj;
                String str2 = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
                // The refresh indicator changes only while the SwipeRefreshLayout is enabled, so a
                // disabled layout ignores the value.
                if (((SwipeRefreshLayout) editAppsOfGroupsWnd.refreshLayout.getValue()).isEnabled()) {
                    ((SwipeRefreshLayout) editAppsOfGroupsWnd.refreshLayout.getValue()).setRefreshing(bool.booleanValue());
                }
                return unitValue;
            default:
                String str3 = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
                editAppsOfGroupsWnd.updateButtonsEnabled();
                int selectedItemPosition = ((Spinner) editAppsOfGroupsWnd.sortSpinner.getValue()).getSelectedItemPosition();
                int filterIndex = CacheSettings.getFilterIndex();
                // setSelection runs only on a mismatch; for example a filter index of 2 with
                // position 0 moves the spinner to 2, while equal values leave it untouched.
                if (filterIndex != selectedItemPosition) {
                    ((Spinner) editAppsOfGroupsWnd.sortSpinner.getValue()).setSelection(filterIndex);
                }
                return unitValue;
        }
    }
}
