/*
 * Handles a selection in the dashboard's group spinner. It looks up the group at the chosen
 * position, saves that group's id as a long under the key "magi" in the "dashboard" preferences,
 * commits, and then publishes the same id to the dashboard view model's timestampLiveData. A
 * position with no group leaves both untouched, and clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DashboardSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MoveAppsDashboardFragment owner;

    public DashboardSpinnerListener(MoveAppsDashboardFragment moveAppsDashboardFragment) {
        this.owner = moveAppsDashboardFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        MoveAppsDashboardFragment fragment = this.owner;
        final Helper helper = MoveAppsDashboardFragment.Companion;
        final AppGroup groupItem = fragment.getGroupViewModel().getGroupAt(position);
        if (groupItem == null) {
            return;
        }
        final MoveAppsDashboardFragment.DashboardViewModel dashboardViewModel = fragment.getDashboardViewModel();
        long groupId = groupItem.groupId;
        CollectFlow prefs = CacheHolder.getPreferences((BaseApplication2) dashboardViewModel.prefsHolder.getValue(), "dashboard");
        String key = "magi";
        PreferenceEditor editor = new PreferenceEditor(prefs);
        // putLong takes the value first and the key second.
        editor.putLong(groupId, key);
        editor.commit();
        dashboardViewModel.timestampLiveData.setValue(groupId);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
