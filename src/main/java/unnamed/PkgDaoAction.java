/*
 * A function that runs one batch operation on a package list over the given SQLiteConnection. Mode
 * 0 inserts the rows through the DAO's insertion adapter and returns the array of new ids. Any
 * other mode deletes the rows through the deletion adapter and returns that adapter's result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.Collection;
import java.util.List;

public final class PkgDaoAction
implements UnaryFunction {
    public final int mode;
    public final PkgDao_Impl owner;
    public final List keys;

    public PkgDaoAction(PkgDao_Impl dao, List list, int n) {
        this.mode = n;
        this.owner = dao;
        this.keys = list;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.mode;
        List list = this.keys;
        PkgDao_Impl dao = this.owner;
        SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
        switch (n) {
            case 0: {
                return dao.insertionAdapter.insertAndReturnIdsArray(sQLiteConnection, (Collection)list);
            }
        }
        return dao.deletionAdapter.handleMultiple(sQLiteConnection, (Iterable)list);
    }
}
