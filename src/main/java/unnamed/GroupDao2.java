package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class GroupDao2
extends AbstractCpwWrapper {
    public final RoomDatabase database;
    public final EntityUpdateAdapter groupCache;
    public final AppDatabaseInserter groupLock;

    public GroupDao2(RoomDatabase __db) {
        this.database = __db;
        this.groupCache = new EntityUpdateAdapter(0);
        this.groupLock = new AppDatabaseInserter(0);
    }

    /**
     * Returns null unless exactly one row matches gid.
     */
    public final AppGroup getGroupById(long gid) {
        List list = getGroupsByIds(Collections.singletonList(gid));
        if (list.size() == 1) {
            return (AppGroup)ListHelpers.first(list);
        }
        return null;
    }

    @Override
    public final Object upsertGroup(Continuation continuation, Object object) {
        return DBUtil.驂(continuation, new GroupWriteLambda(this, (AppGroup)object, 1), this.database, false, true);
    }

    @Override
    public final Object deleteGroups(List list, Continuation continuation) {
        return DBUtil.驂(continuation, new ConnectionLambda(1, this, (ArrayList)list), this.database, false, true);
    }

    @Override
    public final Object insertGroup(Continuation continuation, Object object) {
        return DBUtil.驂(continuation, new GroupWriteLambda(this, (AppGroup)object, 0), this.database, false, true);
    }

    public final List getAllGroups() {
        DispatchFunction dispatchFunction = new DispatchFunction(0);
        // Blocks the calling thread until the query finishes.
        return (List)DBUtil.performBlocking(this.database, true, false, dispatchFunction);
    }

    @Override
    public final Object insertGroups(List list, Continuation continuation) {
        return DBUtil.驂(continuation, new ConnectionLambda(0, this, list), this.database, false, true);
    }

    public final List getGroupsByIds(List gids) {
        // The builder gets markers for gids.size() values before the closing paren. The ids
        // themselves go to the query object separately, not into the SQL text.
        StringBuilder builder = StringBuilderHelpers.newStringBuilder("SELECT * FROM _group WHERE gid IN (");
        StringUtil.case_(gids.size(), builder);
        String sql = builder.append(")").toString();
        GroupQueryLambda query = new GroupQueryLambda(sql, 0, gids);
        return (List)DBUtil.performBlocking(this.database, true, false, query);
    }
}
