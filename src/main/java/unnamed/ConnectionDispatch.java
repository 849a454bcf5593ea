package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * Applies one change for the key on the given connection. Mode 0 deletes it; any other mode
 * inserts it.
 */
public final class ConnectionDispatch implements UnaryFunction {
    public final GroupDao dao;
    public final AppPkgsMisc key;
    public final int mode;

    public ConnectionDispatch(final GroupDao dao, final AppPkgsMisc key, final int mode) {
        this.mode = mode;
        this.dao = dao;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        final AppPkgsMisc key = this.key;
        final GroupDao dao = this.dao;
        // The argument must be a SQLiteConnection, or the cast fails.
        final SQLiteConnection sqLiteConnection = (SQLiteConnection) o;
        switch (mode) {
            case 0:
                return dao.deleteAdapter.delete(sqLiteConnection, key);
            default:
                return dao.insertAdapter.insert(sqLiteConnection, key);
        }
    }
}
