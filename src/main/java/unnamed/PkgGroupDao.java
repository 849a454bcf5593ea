package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class PkgGroupDao extends AbstractCpwWrapper {
  public final RoomDatabase database;

  public final InsertionAdapter __insertAdapterOfAppPkgGroup;

  public final DeletionOrUpdateAdapter __deletionAdapterOfAppPkgGroup;

  public PkgGroupDao(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfAppPkgGroup = new InsertionAdapter(2);
    this.__deletionAdapterOfAppPkgGroup = new DeletionOrUpdateAdapter(2);
  }

  @Override
  public final Object commitResult(final Continuation $completion,
      final Object entity) {
    // Modes 0 and 1 of DaoDispatch select different work on the same entity. The entity must be an
    // AppPkgGroup.
    return DBUtil.驂($completion, new DaoDispatch(this, (AppPkgGroup) entity, 0), database, false, true);
  }

  @Override
  public final Object checkInstalled(final List entity,
      final Continuation $completion) {
    return DBUtil.驂($completion, new ConnectionLambda(2, this, entity), database, false, true);
  }

  @Override
  public final Object probeStatus(final Continuation $completion,
      final Object entity) {
    return DBUtil.驂($completion, new DaoDispatch(this, (AppPkgGroup) entity, 1), database, false, true);
  }

  @Override
  public final Object retryInstall(final List entity, final Continuation $completion) {
    // The list must be an ArrayList, or the cast throws.
    return DBUtil.驂($completion, new ConnectionLambda(3, this, (ArrayList) entity), database, false, true);
  }

  public final Object deleteGroupsByIds(final List entity,
      final BaseContinuationImpl $completion) {
    // The SQL is built on each call because the IN list depends on the number of ids. The ids
    // travel with the statement into GroupListQuery.
    final StringBuilder _stringBuilder = PathBuilder.of("DELETE FROM _pkg_group WHERE pid IN (");
    final int _inputSize = entity.size();
    StringUtil.case_(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.驂($completion, new GroupListQuery(_sql, 2, entity), database, false, true);
  }

  public final List getAllGroups() {
    final DispatchFunction _statementRunner = new DispatchFunction(7);
    // Unlike the other methods, this one takes no continuation and returns the list directly.
    return (List) DBUtil.performBlocking(database, true, false, _statementRunner);
  }
}
