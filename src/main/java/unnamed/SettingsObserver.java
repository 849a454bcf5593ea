package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

/**
 * One observer class serving three sources of AppListFragment2, selected by kind.
 */
public final class SettingsObserver implements UnaryFunction {
    public final int kind;
    public final AppListFragment2 fragment;


    public SettingsObserver(AppListFragment2 appListFragment2, int i) {
        this.kind = i;
        this.fragment = appListFragment2;
    }


    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        AppListFragment2 appListFragment2 = this.fragment;
        switch (this.kind) {
            case 0: {
                // Kind 0: the new flag is the first argument to setLoading, and the second comes
                // from the refresh view model.
                appListFragment2.setLoading(Boolean.TRUE.equals(obj), appListFragment2.isRefreshing());
                return unit;
            }
            case 1: {
                // Kind 1: the new flag is the second argument, and the first is the updating state
                // from the status view model.
                appListFragment2.setLoading(appListFragment2.isStatusUpdating(), Boolean.TRUE.equals(obj));
                return unit;
            }
            default: {
                List list = (List) obj;
                // Any other kind takes a list of groups. A null list does nothing.
                if (list != null) {
                    for (AppGroup appGroup : (List<AppGroup>) list) {
                        // Only the first group with id -2 sets the group name label.
                        if (-2L == appGroup.groupId) {
                            appListFragment2.tvGroupName.setText(appGroup.name);
                            break;
                        }
                    }
                    // The app list is rebuilt whether or not a -2 group was found.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(appListFragment2), AppDispatchers.mainImmediateContext, 0, new ArchiveAppsTask(appListFragment2, null, 5), 2);
                }
                return unit;
            }
        }
    }
}
