/*
 * Supplies one WorkManager DAO implementation bound to the given WorkDatabase_Impl, chosen by the
 * index fixed at construction. Each invoke builds a new DAO instance, so two calls never share
 * one; keeping a single instance is up to the caller.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.RawWorkInfoDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

public final class WorkDaoFactory implements ResultSupplier {
    public final int index;
    public final WorkDatabase_Impl database;

    public WorkDaoFactory(WorkDatabase_Impl workDatabase, int type) {
        this.index = type;
        this.database = workDatabase;
    }

    @Override
    public final Object invoke() {
        int type = this.index;
        WorkDatabase_Impl workDatabase = this.database;
        // Indexes 0 to 6 give the work spec, dependency, tag, system id, name, progress and
        // preference DAOs. Any other value, such as 7 or a negative, gives the raw work info DAO.
        switch (type) {
            case 0:
                return new WorkSpecDao_Impl(workDatabase);
            case 1:
                return new DependencyDao_Impl(workDatabase);
            case 2:
                return new WorkTagDao_Impl(workDatabase);
            case 3:
                return new SystemIdInfoDao_Impl(workDatabase);
            case 4:
                return new WorkNameDao_Impl(workDatabase);
            case 5:
                return new WorkProgressDao_Impl(workDatabase);
            case 6:
                return new PreferenceDao_Impl(workDatabase);
            default:
                return new RawWorkInfoDao_Impl(workDatabase);
        }
    }
}
