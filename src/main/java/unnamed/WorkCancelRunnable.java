/*
 * Runnable that cancels every work spec id a WorkSpecQuery returns for workName, read through
 * DBUtil.performBlocking on the work database. Variant 0 builds the query with 14, any other value
 * with 16. cancel then walks each id's dependents, marks the unfinished ones cancelled, and has
 * the processor and the schedulers stop the given id.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.ArrayList;
import java.util.List;

public final class WorkCancelRunnable implements Runnable {
    /**
     * Chooses the WorkSpecQuery argument: 14 for 0, 16 for anything else.
     */
    public final int variant;
    public final WorkDatabase database;
    public final String workName;
    public final WorkManagerImpl manager;

    public WorkCancelRunnable(WorkDatabase workDatabase, String str, WorkManagerImpl workManagerImpl, int i) {
        this.variant = i;
        this.database = workDatabase;
        this.workName = str;
        this.manager = workManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                for (String str : (List<String>) DBUtil.performBlocking(this.database, true, false, new WorkSpecQuery(this.workName, 14))) {
                    cancel(this.manager, str);
                }
                return;
            default:
                for (String str2 : (List<String>) DBUtil.performBlocking(this.database, true, false, new WorkSpecQuery(this.workName, 16))) {
                    cancel(this.manager, str2);
                }
                return;
        }
    }

    /**
     * Cancels one work and the work that waits on it, here and now inside the caller's transaction, as
     * CancelWorkRunnable does for each id of a name (CancelWorkRunnable.forId would only queue it after the work
     * already waiting on the task executor).
     */
    public static void cancel(WorkManagerImpl manager, String workSpecId) {
        WorkDatabase database = manager.getWorkDatabase();
        WorkSpecDao workSpecDao = database.workSpecDao();
        List<String> ids = new ArrayList<>();
        ids.add(workSpecId);
        // Stack-based walk: each popped id pushes its dependents, so the whole chain below the
        // root is reached; succeeded and failed work keep their state, and an id reachable by two
        // paths is visited twice.
        while (!ids.isEmpty()) {
            String id = ids.remove(ids.size() - 1);
            WorkInfo.State state = workSpecDao.getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setCancelledState(id);
            }
            ids.addAll(database.dependencyDao().getDependentWorkIds(id));
        }
        // The processor and the schedulers receive only the root id; dependents get just the
        // database state change.
        manager.getProcessor().stopAndCancelWork(workSpecId, WorkInfo.STOP_REASON_CANCELLED_BY_APP);
        for (Scheduler scheduler : manager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }
}
