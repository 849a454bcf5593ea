/*
 * Serves three observers of GroupAppsFragment, chosen by type. Type 0 takes a loading flag and
 * toggles the progress bar. Type 1 takes the group list, refills the spinner adapter and
 * reconciles the stored dashboard group. Any other type takes a group id and syncs the spinner to
 * it. Types 1 and above finish by launching ConditionalRefreshCoroutine variant 0 in the
 * fragment's lifecycle scope on the immediate main dispatcher.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

public final class ViewStateObserver
    implements UnaryFunction {

  public final int type;

  public final GroupAppsFragment fragment;

  public ViewStateObserver(GroupAppsFragment f, int type) {
    this.type = type;
    fragment = f;
  }

  @Override
  public final Object invoke(Object obj) {
    int type = this.type;
    UnitValue unitValue = UnitValue.INSTANCE;
    GroupAppsFragment fragment = this.fragment;
    switch (type) {
      case 0: {
        // obj must be a non-null Boolean; unboxing null throws.
        boolean booleanValue = (boolean) obj;
        ApiLevelHelper byteEncoder = GroupAppsFragment.pageLimit;
        ViewLifecycleHolder viewLifecycleHolder = fragment.m_vProgress;
        // While loading, the progress bar is shown and refresh variant 1 runs once the fragment is
        // resumed.
        if (booleanValue) {
          ((ProgressBar)viewLifecycleHolder.resolveView(fragment, GroupAppsFragment.viewProperties[1])).setVisibility(View.VISIBLE);
          LifecycleLaunches.launchResumed(fragment, new ConditionalRefreshCoroutine(fragment, null, 1));
          return unitValue;
        }
        ((ProgressBar)viewLifecycleHolder.resolveView(fragment, GroupAppsFragment.viewProperties[1])).setVisibility(View.GONE);
        // After loading, groups are reloaded only if the view model reports no run in progress.
        if (!fragment.getAppsViewModel().running.get()) {
          fragment.getAppsViewModel().loadGroups();
          return unitValue;
        }
        return unitValue;
      }
      case 1: {
        List<AppGroup> groups = (List<AppGroup>) obj;
        // A null list changes nothing.
        if (groups != null) {
          ArrayAdapter adapter = (ArrayAdapter) fragment.appsViewModelHolder.getValue();
          // Refills the adapter in list order, so each spinner position equals the group's index
          // in groups.
          adapter.clear();

          for (AppGroup group : groups) {
            adapter.add(group.name);
          }

          adapter.notifyDataSetChanged();
          int position = fragment.getGroupSpinner().getSelectedItemPosition();
          GroupAppsFragment.DashboardViewModel viewModel =
              (GroupAppsFragment.DashboardViewModel) fragment.dashboardViewModel.getValue();
          // The stored dashboard id must be a non-null Number.
          long dashboardGroupId = ((Number)viewModel.dashboardLiveData.getValue()).longValue();
          boolean flag = false;

          for (AppGroup group : groups) {
            if (group.groupId == dashboardGroupId) {
              flag = true;
              break;
            }
          }

          long newId;
          // The stored id is kept only if some group in the new list still has it.
          if (flag) {
            newId = dashboardGroupId;
          } else {
            // the stored group no longer exists, fall back to the default group
            newId = -2;
            // Saves -2 under key "fagi" in the "dashboard" preferences and pushes it to the live
            // data, so the stored id and the live id agree.
            BaseApplication2 app = (BaseApplication2) viewModel.configLazy.getValue();
            PreferenceEditor editor = new PreferenceEditor(CacheHolder.getPreferences(app, "dashboard"));
            editor.putLong(newId, "fagi");
            editor.commit();
            viewModel.dashboardLiveData.setValue(newId);
          }

          int index = 0;

          // Finds the position of newId. For example, group ids [-2, 5, 7] with newId 5 give
          // selection 1. If no group matches, selection stays -1.
          int selection = -1;
          for (AppGroup group : groups) {
            if (newId == group.groupId) {
              selection = index;
              break;
            }
            index++;
          }

          if (selection != position) {
            fragment.getGroupSpinner().setSelection(selection);
          }

          CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment),
                  AppDispatchers.mainImmediateContext, 0,
                  new ConditionalRefreshCoroutine(fragment, null, 0), 2);
          return unitValue;
        } else {
          ApiLevelHelper byteEncoder = GroupAppsFragment.pageLimit;
          return unitValue;
        }
      }
      default:
        // obj is a Long group id, and indexOfId maps it to a spinner position; the spinner moves
        // only when its current position differs.
        Long groupId = (Long) obj;
        ApiLevelHelper byteEncoder = GroupAppsFragment.pageLimit;
        int groupPosition = fragment.getAppsViewModel().indexOfId(groupId);
        if (fragment.getGroupSpinner().getSelectedItemPosition() != groupPosition) {
          fragment.getGroupSpinner().setSelection(groupPosition);
        }

        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment),
                AppDispatchers.mainImmediateContext, 0,
                new ConditionalRefreshCoroutine(fragment, null, 0), 2);
        return unitValue;
    }
  }
}
