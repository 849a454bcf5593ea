package unnamed;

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
                // The incoming flag fills updateProgress's first argument, next to the refresh
                // view model's current busy flag, so progress reflects both sources.
                frg.updateProgress(Boolean.TRUE.equals(v), Boolean.TRUE.equals(frg.getRefreshViewModel().busy.getValue()));
                return unit;
            }
            case 1: {
                // The incoming flag fills the second argument, while the first is read from the
                // status view model's updating flag.
                frg.updateProgress(frg.isStatusUpdating(), Boolean.TRUE.equals(v));
                return unit;
            }
            default: {
                List groups = (List) v;
                // A null list leaves the title as it is and launches no task.
                if (groups != null) {
                    // show the name of the group with id -2 in the title
                    for (AppGroup group : (List<AppGroup>) groups) {
                        if (-2L == group.groupId) {
                            frg.groupNameView.setText(group.name);
                            break;
                        }
                    }
                    // The task is launched even when no group has id -2.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(frg), AppDispatchers.mainImmediateContext, 0, new ArchiveAppsTask(frg, null, 3), 2);
                }
                return unit;
            }
        }
    }
}
