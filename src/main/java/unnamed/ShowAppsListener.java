/*
 * One callback type for ShowAppsOfGroupsWnd, where the mode picks one of three reactions. The
 * argument is cast according to the mode, and every branch returns UnitValue.INSTANCE. Mode 0
 * takes a Map and refreshes the group spinner. Mode 1 mirrors a Boolean into the swipe refresh
 * layout. Any other mode updates the enabled state and resyncs the mode spinner.
 */
package unnamed;

import kotlin.Lazy;

import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

import java.util.Map;

public final class ShowAppsListener implements UnaryFunction {
    public final int mode;
    public final ShowAppsOfGroupsWnd window;

    public ShowAppsListener(ShowAppsOfGroupsWnd showAppsOfGroupsWnd, int n) {
        this.mode = n;
        this.window = showAppsOfGroupsWnd;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        ShowAppsOfGroupsWnd showAppsOfGroupsWnd = this.window;
        switch (n) {
            case 0: {
                Map map = (Map) object;
                String extra = ShowAppsOfGroupsWnd.EXTRA_PK;
                showAppsOfGroupsWnd.refreshGroupSpinner();
                return unitValue;
            }
            case 1: {
                Boolean refreshing = (Boolean) object;
                String extra = ShowAppsOfGroupsWnd.EXTRA_PK;
                Lazy swipeRefresh = showAppsOfGroupsWnd.swipeRefresh$delegate;
                // The refreshing state is set only while the layout is enabled, so a disabled
                // layout keeps its current indicator.
                if (((SwipeRefreshLayout) swipeRefresh.getValue()).isEnabled()) {
                    ((SwipeRefreshLayout) swipeRefresh.getValue()).setRefreshing(refreshing);
                }
                return unitValue;
            }
            default: {
                Integer position = (Integer) object;
                String extra = ShowAppsOfGroupsWnd.EXTRA_PK;
                showAppsOfGroupsWnd.updateEnabledState();
                Lazy modeSpinner = showAppsOfGroupsWnd.modeSpinner$delegate;
                int selectedItemPosition = ((Spinner) modeSpinner.getValue()).getSelectedItemPosition();
                int filterIndex = CacheSettings.getFilterIndex();
                // The spinner moves only when its position differs from the stored filter index;
                // for example, position 1 with index 2 calls setSelection(2).
                if (filterIndex != selectedItemPosition) {
                    ((Spinner) modeSpinner.getValue()).setSelection(filterIndex);
                }
                return unitValue;
            }
        }
    }
}
