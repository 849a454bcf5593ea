/*
 * Gives Room-backed access to _pkg_group rows. Each write operation is handed to
 * DBUtil.performSuspending as a non-read-only, transactional block. The block objects take this
 * DAO plus the entity or list and a selector number that picks the work. getAllGroups instead runs
 * a read-only, non-transactional blocking query. The insert and delete adapters are built once per
 * DAO with selector 2.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class PkgGroupDao extends AppUtils {
  public final RoomDatabase database;

  public final AppDatabaseInserter insertAdapter;

  public final EntityUpdateAdapter deleteAdapter;

  public PkgGroupDao(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new AppDatabaseInserter(2);
    this.deleteAdapter = new EntityUpdateAdapter(2);
  }

  @Override
  public final Object retryInstallSingle(final Object entity,
      final Continuation $completion) {
    // Modes 0 and 1 of DaoDispatch select different work on the same entity. The entity must be an
    // AppPkgGroupKey.
    return DBUtil.performSuspending(database, false, true, new DaoDispatch(this, (AppPkgGroupKey) entity, 0), $completion);
  }

  @Override
  public final Object checkInstalled(final List entity,
      final Continuation $completion) {
    return DBUtil.performSuspending(database, false, true, new AppConnectionLambda(2, this, entity), $completion);
  }

  @Override
  public final Object checkInstalledSingle(final Object entity,
      final Continuation $completion) {
    return DBUtil.performSuspending(database, false, true, new DaoDispatch(this, (AppPkgGroupKey) entity, 1), $completion);
  }

  @Override
  public final Object retryInstall(final List entity, final Continuation $completion) {
    // The list must actually be an ArrayList, otherwise the cast throws before any database work
    // starts.
    return DBUtil.performSuspending(database, false, true, new AppConnectionLambda(3, this, (ArrayList) entity), $completion);
  }

  public final Object deleteGroupsByIds(final List entity,
      final Continuation $completion) {
    // One placeholder is appended per id. For example, three ids produce DELETE FROM _pkg_group
    // WHERE pid IN (?,?,?), and the ids are bound by GroupListQuery.
    final StringBuilder _stringBuilder = PathBuilder.newBuilder("DELETE FROM _pkg_group WHERE pid IN (");
    final int _inputSize = entity.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(database, false, true, new GroupListQuery(_sql, 2, entity), $completion);
  }

  public final List getAllGroups() {
    final DispatchFunction _statementRunner = new DispatchFunction(7);
    // This call blocks the calling thread until the rows are read.
    return (List) DBUtil.performBlocking(database, true, false, _statementRunner);
  }
}
