/*
 * Function bound to a PkgDao_Impl and one AppPackage that, given a SQLiteConnection, inserts the
 * package and returns the new id when branch is 0, and for any other branch passes the package to
 * the deletion adapter.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class SqlActionFunction implements UnaryFunction {
    public final int branch;
    public final PkgDao_Impl store;
    public final AppPackage params;
    
    public SqlActionFunction(PkgDao_Impl dao, AppPackage params, int branch) {
        this.branch = branch;
        store = dao;
        this.params = params;
    }
    
    @Override
    public final Object invoke(Object arg) {
        switch (branch) {
            case 0 :
                return store.insertionAdapter.insertAndReturnId(((SQLiteConnection) arg), params);
            default :
                return store.deletionAdapter.handle(((SQLiteConnection) arg), params);
        }
    }
}
