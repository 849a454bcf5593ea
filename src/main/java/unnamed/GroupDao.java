/*
 * Room access to app groups on one database. Reads are read-only and run blocking through
 * DBUtil.performBlocking, outside a transaction. Writes run as suspending write transactions
 * through DBUtil.performSuspending. In them, a GroupWriteLambda or AppConnectionLambda does the
 * work on the connection. The single-group lookup is built on the list query by ids.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class GroupDao
extends AppUtils {
    public final RoomDatabase database;
    public final EntityUpdateAdapter deleteAdapter;
    public final AppDatabaseInserter insertAdapter;

    public GroupDao(RoomDatabase __db) {
        this.database = __db;
        // Both adapters are created with kind 0. GroupWriteLambda uses deleteAdapter.handle for
        // its kind 0 (an update of the row) and insertAdapter for every other kind.
        this.deleteAdapter = new EntityUpdateAdapter(0);
        this.insertAdapter = new AppDatabaseInserter(0);
    }

    /**
     * Queries with a one-element list and returns the group only when exactly one row came back.
     * For example, a gid with no row gives an empty list and null.
     */
    public final AppGroup getGroupById(long gid) {
        List list = getGroupsByIds(Collections.singletonList(gid));
        if (list.size() == 1) {
            return (AppGroup)CollectionsKt.first(list);
        }
        return null;
    }

    @Override
    public final Object checkInstalledSingle(Object object, Continuation continuation) {
        // GroupWriteLambda kind 1 inserts the group in a write transaction; the result is whatever
        // insertAndReturnId gives.
        return DBUtil.performSuspending(this.database, false, true, new GroupWriteLambda(this, (AppGroup)object, 1), continuation);
    }

    @Override
    public final Object retryInstall(List list, Continuation continuation) {
        // The list is cast to ArrayList, so a caller must pass an ArrayList or the cast throws
        // ClassCastException.
        return DBUtil.performSuspending(this.database, false, true, new AppConnectionLambda(1, this, (ArrayList)list), continuation);
    }

    @Override
    public final Object retryInstallSingle(Object object, Continuation continuation) {
        // GroupWriteLambda kind 0 updates the group's existing row through deleteAdapter.handle.
        return DBUtil.performSuspending(this.database, false, true, new GroupWriteLambda(this, (AppGroup)object, 0), continuation);
    }

    public final List getAllGroups() {
        DispatchFunction dispatchFunction = new DispatchFunction(0);
        return (List)DBUtil.performBlocking(this.database, true, false, dispatchFunction);
    }

    @Override
    public final Object checkInstalled(List list, Continuation continuation) {
        return DBUtil.performSuspending(this.database, false, true, new AppConnectionLambda(0, this, list), continuation);
    }

    public final List getGroupsByIds(List gids) {
        // Appends one placeholder per id: three gids give "SELECT * FROM _group WHERE gid IN
        // (?,?,?)". GroupListQuery then binds the ids to them.
        StringBuilder builder = PathBuilder.newBuilder("SELECT * FROM _group WHERE gid IN (");
        StringUtil.appendPlaceholders(builder, gids.size());
        String sql = builder.append(")").toString();
        GroupListQuery query = new GroupListQuery(sql, 0, gids);
        return (List)DBUtil.performBlocking(this.database, true, false, query);
    }
}
