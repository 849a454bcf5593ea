/*
 * Callback for MoveAppsDashboardFragment whose kind selects how an observed value updates the move
 * screen. Kind 0 takes a loading flag and toggles the progress bar, both move buttons and the
 * group spinner. Kind 1 takes the group list, refills the spinner adapter, and keeps the stored
 * group selected or resets it. Any other kind takes a group id and selects its spinner position.
 * Each path ends with loadIfReady, except kind 0 while loading and kind 1 with a null list.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

public final class SpinnerUpdateCallback implements UnaryFunction {

	public final MoveAppsDashboardFragment fragment;
	public final int kind;

	public SpinnerUpdateCallback(MoveAppsDashboardFragment fragment, int i) {
		kind = i;
		this.fragment = fragment;
	}

	@NonNull
	@Override
    public final Object invoke(Object obj) {
		switch (kind) {
			case 0:
				Boolean isLoading = (Boolean) obj;
				// While loading, both move buttons and the spinner are disabled. When loading ends
				// they are re-enabled and loadIfReady runs.
				if (isLoading) {
					((ProgressBar) fragment.progressBar.resolveView(fragment, MoveAppsDashboardFragment.VIEW_FIELDS[0]))
							.setVisibility(View.VISIBLE);
					fragment.getMove2SdButton().setEnabled(false);
					fragment.getMove2InternalButton().setEnabled(false);
					fragment.getGroupSpinner().setEnabled(false);
				} else {
					((ProgressBar) fragment.progressBar.resolveView(fragment, MoveAppsDashboardFragment.VIEW_FIELDS[0]))
							.setVisibility(View.GONE);
					fragment.getMove2SdButton().setEnabled(true);
					fragment.getMove2InternalButton().setEnabled(true);
					fragment.getGroupSpinner().setEnabled(true);
					fragment.loadIfReady();
					// The running flag keeps a second group load from starting while one is in
					// progress.
					if (!fragment.getGroupViewModel().running.get()) {
						fragment.getGroupViewModel().loadGroups();
					}
				}
                return UnitValue.INSTANCE;

			case 1:
				List<AppGroup> list = (List<AppGroup>) obj;
				if (list != null) {
					// The adapter is rebuilt from the group names in list order, so spinner
					// position i matches list index i.
					ArrayAdapter<String> aArrayAdapter = (ArrayAdapter<String>) fragment.move2SdLazy.getValue();
					aArrayAdapter.clear();
					for (AppGroup group : list) {
						aArrayAdapter.add(group.name);
					}
					aArrayAdapter.notifyDataSetChanged();
					int i = fragment.getGroupSpinner().getSelectedItemPosition();
					MoveAppsDashboardFragment.DashboardViewModel DashboardViewModel = fragment.getDashboardViewModel();
					long longValue = ((Number) DashboardViewModel.timestampLiveData.getValue()).longValue();
					// Reset the stored group when it is no longer in the list
					Iterator it2 = list.iterator();
					// Searches for a group whose id equals the stored id. If none matches, -1 is
					// written under "magi", the LiveData is set to -1, and -1 is used from here
					// on. For example, a stored id of 7 with groups 3 and 5 resets to -1.
					do {
						if (!it2.hasNext()) {
							CollectFlow k = CacheHolder.getPreferences(
									(BaseApplication2) DashboardViewModel.prefsHolder.getValue(), "dashboard");
							PreferenceEditor edit = new PreferenceEditor(k);
							edit.putLong(-1L, "magi");
							edit.commit();
							DashboardViewModel.timestampLiveData.setValue(-1L);
							longValue = -1L;
							break;
						}
					} while (((AppGroup) it2.next()).groupId != longValue);
					// Finds the list position of the stored id, or -1 if it is absent. For
					// example, ids 3, 7 and 9 with a stored 7 give position 1.
					int i2 = 0;
					Iterator it = ((Iterable) list).iterator();
					while (true) {
						if (!it.hasNext()) {
							i2 = -1;
							break;
						} else if (longValue == ((AppGroup) it.next()).groupId) {
							break;
						} else {
							i2++;
						}
					}
					// The spinner selection is moved only when it differs from the current
					// position.
					if (i2 != i) {
						fragment.getGroupSpinner().setSelection(i2);
					}
					fragment.loadIfReady();
				}
				return UnitValue.INSTANCE;
			default:

				// indexOfId maps the id to a spinner position, and the cast expects a Long
				// argument.
				int indexOfId = fragment.getGroupViewModel().indexOfId((Long) obj);
				if (fragment.getGroupSpinner().getSelectedItemPosition() != indexOfId) {
					fragment.getGroupSpinner().setSelection(indexOfId);
				}
				fragment.loadIfReady();
				return UnitValue.INSTANCE;
		}
	}
}
