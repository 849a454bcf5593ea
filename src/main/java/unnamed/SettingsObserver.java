package unnamed;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

/**
 * One observer class serving three sources, selected by kind.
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
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        AppListFragment2 appListFragment2 = this.fragment;
        switch (kind) {
            case 0: {
                // Kind 0: the new flag is the first argument to setLoading, and the second comes
                // from the main view model.
                Boolean bool = (Boolean) obj;
                CacheHolder cacheHolder = AppListFragment2.widgetUpdater;
                appListFragment2.setLoading(bool, appListFragment2.getMainViewModel().isLoading());
                return unit;
            }
            case 1: {
                // Kind 1: the new flag is the second argument, and the first is the updating state
                // from the status view model.
                Boolean bool2 = (Boolean) obj;
                CacheHolder cacheHolder2 = AppListFragment2.widgetUpdater;
                appListFragment2.setLoading(((StatusReceiver) appListFragment2.statusViewModel.getValue()).isUpdating(), bool2);
                return unit;
            }
            default: {
                List list = (List) obj;
                CacheHolder cacheHolder3 = AppListFragment2.widgetUpdater;
                // Any other kind takes a list of groups. A null list does nothing.
                if (list != null) {
                    for (AppGroup appGroup : (List<AppGroup>) list) {
                        // Only the first group with id -2 sets the group name label.
                        if (-2L == appGroup.groupId) {
                            ((TextView) appListFragment2.tvGroupName.getValue(appListFragment2, AppListFragment2.viewProperties[3]))
                                    .setText(appGroup.name);
                            break;
                        }
                    }
                    // Background work is launched whether or not a -2 group was found.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(appListFragment2), AppDispatchers.backgroundContext, 0, new ResumeHandler(appListFragment2, null, 5), 2);
                    return unit;
                }
                return unit;
            }
        }
    }
}
