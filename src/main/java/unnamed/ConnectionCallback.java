/*
 * Binds a WorkSpecDao_Impl, a connection and a branch number, and on invoke passes the connection
 * and the ArrayMap argument to one of two DAO methods: branch 0 calls case_, and any other branch
 * calls 虆. It always returns UnitValue.INSTANCE, so callers get no result from the DAO call.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

public final class ConnectionCallback implements UnaryFunction {

    public final SQLiteConnection connection;
    public final WorkSpecDao_Impl dao;
    public final int branch;

    public ConnectionCallback(WorkSpecDao_Impl dao, SQLiteConnection connection, int branch) {
        this.branch = branch;
        this.dao = dao;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object arg) {
        final int effectiveBranch = branch;
        final UnitValue result = UnitValue.INSTANCE;
        SQLiteConnection _connection = connection;
        WorkSpecDao_Impl _this = dao;
        ArrayMap arrayMap = (ArrayMap) arg;
        switch (effectiveBranch) {
            case 0: {
                _this.case_(_connection, arrayMap);
                break;
            }
            default:
                _this.虆(_connection, arrayMap);
        }
        return result;
    }
}
