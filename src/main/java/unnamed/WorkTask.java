/*
 * Callable that runs one of two jobs, picked by kind. Kind 0 reads from a WorkManager Processor's
 * database: it appends the tag query's result for the id in payload to the given list, then
 * returns that id's work spec. Any other kind hands target and the byte-array payload to owner's b
 * method and returns its result.
 */
package unnamed;

import dramerex.sa2;
import dramerex.xz2;

import androidx.room.util.DBUtil;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Serializable payload;

    public WorkTask(Object obj, Object obj2, Serializable serializable, int kindValue) {
        kind = kindValue;
        owner = obj;
        target = obj2;
        payload = serializable;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                Processor processor = (Processor) owner;
                ArrayList acquiredWork = (ArrayList) target;
                String id = (String) payload;
                WorkDatabase workDatabase = processor.mWorkDatabase;
                // Collects the tags of the work spec, then returns the spec itself
                acquiredWork.addAll((List) DBUtil.performBlocking(((WorkTagDao_Impl) workDatabase.workTagDao()).__db, true, false, new DaoQueryBlock(id, 23)));
                // The list is filled before this lookup whatever it returns, so callers get the
                // tags even when no spec has that id.
                return ((WorkSpecDao_Impl) workDatabase.workSpecDao()).getWorkSpec(id);
            }

            default: {
                // payload must be a byte array here, or the cast throws ClassCastException.
                return ((xz2) owner).b((sa2) target, (byte[]) payload);
            }
        }
    }
}
