/*
 * Database operation for the package group DAO, bound to one group key and run against the SQLite
 * connection it is given. Mode 0 deletes that key through the delete adapter. Any other mode
 * inserts it and returns the new row id.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class DaoDispatch implements UnaryFunction {
    public final PkgGroupDao dao;
    public final AppPkgGroupKey key;
    public final int mode;

    public DaoDispatch(final PkgGroupDao dao, final AppPkgGroupKey key, final int mode) {
        this.mode = mode;
        this.dao = dao;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        final AppPkgGroupKey key = this.key;
        final PkgGroupDao dao = this.dao;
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
