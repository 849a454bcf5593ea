package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The group spinner of the dashboard's hide-apps card (ChapterOwner): stores the chosen group as
 * the card's group, in the "dashboard" preferences under "hagi" and in the live view model.
 */
public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final ChapterOwner owner;

    public ItemSelectListener(int kind, ChapterOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        AppGroup group = owner.getGroupViewModel().getGroupAt(position);
        // A position with no group changes nothing.
        if (group == null) {
            return;
        }
        ChapterOwner.DashboardPrefs prefs = (ChapterOwner.DashboardPrefs) owner.dashboardViewModel.getValue();
        PreferenceEditor editor = new PreferenceEditor(CacheHolder.getPreferences((BaseApplication2) prefs.prefsHolder.getValue(), "dashboard"));
        editor.putLong(group.groupId, "hagi");
        editor.commit();
        prefs.timestampLiveData.setValue(group.groupId);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
