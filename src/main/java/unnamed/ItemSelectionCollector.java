package unnamed;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

/**
 * One listener class serving three observers of ArchiveAppsFrg. kind is fixed at construction and
 * picks the branch in invoke().
 */
public final class ItemSelectionCollector implements UnaryFunction {
    public final int kind;
    public final ArchiveAppsFrg owner;

    public ItemSelectionCollector(ArchiveAppsFrg v, int i) {
        this.kind = i;
        this.owner = v;
    }

    @Override
    public final Object invoke(Object v) {
        UnitValue unit = UnitValue.INSTANCE;
        ArchiveAppsFrg frg = this.owner;
        switch (this.kind) {
            case 0: {
                Boolean loading = (Boolean) v;
                // The incoming flag fills showProgress's first argument, next to the view model's
                // current loading flag, so progress reflects both sources.
                frg.showProgress(loading, frg.getViewModel().getLoading());
                return unit;
            }
            case 1: {
                Boolean loading = (Boolean) v;
                // The incoming flag fills the second argument, while the first is read from
                // installableAppsModel's current fetching value.
                frg.showProgress(((InstallableAppsModel) frg.installableAppsModel.getValue()).getFetching(), loading);
                return unit;
            }
            default: {
                List groups = (List) v;
                // A null list leaves the title as it is and launches no task.
                if (groups != null) {
                    // show the name of the group with id -2 in the title
                    for (AppGroup group : (List<AppGroup>) groups) {
                        if (-2L == group.id) {
                            ((TextView) frg.titleView.getValue(frg, ArchiveAppsFrg.delegatedProperties[3])).setText(group.name);
                            break;
                        }
                    }
                    // The task is launched even when no group has id -2.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(frg), DispatcherProvider.dispatcher, 0, new ArchiveAppsTask(frg, null, 3), 2);
                    return unit;
                }
                return unit;
            }
        }
    }
}
