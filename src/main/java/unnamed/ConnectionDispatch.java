/*
 * Database operation for a usage DAO, bound to one record and run against the SQLite connection it
 * is given. Mode 0 deletes the record through the delete adapter. Any other mode inserts it and
 * returns the new row id.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class ConnectionDispatch implements UnaryFunction {
    public final UsageDao_Impl dao;
    public final AppPkgsMisc key;
    public final int mode;

    public ConnectionDispatch(final UsageDao_Impl dao, final AppPkgsMisc key, final int mode) {
        this.mode = mode;
        this.dao = dao;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        final AppPkgsMisc key = this.key;
        final UsageDao_Impl dao = this.dao;
        final SQLiteConnection sqLiteConnection = (SQLiteConnection) o;
        // The result is whatever the chosen adapter returns, boxed as Object.
        switch (mode) {
            case 0:
                return dao.deleteAdapter.handle(sqLiteConnection, key);
            default:
                return dao.insertAdapter.insertAndReturnId(sqLiteConnection, key);
        }
    }
}
