/*
 * Spinner listener for the dashboard. When an item is picked it looks up the app group at that
 * position, saves the group's id in the "dashboard" preferences under "fagi", and then pushes the
 * id to the dashboard view model's live data so observers switch groups.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DashboardSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final GroupAppsFragment fragment;

    public DashboardSelectListener(GroupAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ApiLevelHelper pageLimit = GroupAppsFragment.pageLimit;
        GroupAppsFragment fragment = this.fragment;
        AppGroup group = fragment.getAppsViewModel().getGroupAt(position);
        // A position with no group saves and publishes nothing.
        if (group != null) {
            GroupAppsFragment.DashboardViewModel model = (GroupAppsFragment.DashboardViewModel)fragment.dashboardViewModel.getValue();
            long groupId = group.groupId;
            CollectFlow prefs = CacheHolder.getPreferences((BaseApplication)model.configLazy.getValue(), "dashboard");
            PreferenceEditor editor = new PreferenceEditor(prefs);
            editor.putLong(groupId, "fagi");
            // The write is committed before the live data changes, so anything reacting to the
            // change can already read the stored id.
            editor.commit();
            model.dashboardLiveData.setValue(groupId);
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

}
