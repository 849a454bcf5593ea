package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * Writes one group on a connection: kind 0 updates its row, any other kind inserts it (the
 * result is the new row id, or -1 when the gid is taken).
 */
public final class GroupWriteLambda implements UnaryFunction {
    public final GroupDao dao;
    public final AppGroup group;
    public final int kind;

    public GroupWriteLambda(GroupDao dao, AppGroup group, int kind) {
        this.dao = dao;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        if (kind == 0) {
            return dao.deleteAdapter.handle(connection, group);
        }
        return dao.insertAdapter.insertAndReturnId(connection, group);
    }
}
