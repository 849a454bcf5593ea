package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.List;
import java.util.UUID;

/**
 * Cancels every work id the query returns for workName. The two variants differ only in the query
 * code passed, 14 or 16.
 */
public final class WorkCancelRunnable implements Runnable {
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
                // Each id is cancelled separately, so an empty result does nothing.
                for (String str : (List<String>) DBUtil.performBlocking(this.database, true, false, new WorkSpecQuery(this.workName, 14))) {
                    CancelWorkRunnable.forId(UUID.fromString(str), this.manager);
                }
                return;
            default:
                for (String str2 : (List<String>) DBUtil.performBlocking(this.database, true, false, new WorkSpecQuery(this.workName, 16))) {
                    CancelWorkRunnable.forId(UUID.fromString(str2), this.manager);
                }
                return;
        }
    }
}
