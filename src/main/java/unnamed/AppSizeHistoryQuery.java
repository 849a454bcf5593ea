/*
 * Fetches the newest size-history row for one type and package id from a Room-managed SQLite
 * connection and returns it as a list of AppSizeHistory. The constructor captures the two query
 * values. When invoke is called with the connection, it prepares the statement, binds those
 * values, maps each result row into an AppSizeHistory and closes the statement before returning.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class AppSizeHistoryQuery implements UnaryFunction {
    public final int $type;
    public final long $pkgId;

    public AppSizeHistoryQuery(int type, long pkgId) {
        this.$type = type;
        this.$pkgId = pkgId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int type = this.$type;
            long pkgId = this.$pkgId;
            // ORDER BY upt_time DESC with LIMIT 1 keeps the list to at most one element: the row
            // with the largest upt_time, or none when no row matches both values.
            SQLiteStatement statement = ((SQLiteConnection) obj)
                    .prepare("SELECT * FROM _app_size_his WHERE type = ? AND pid = ? ORDER BY upt_time DESC LIMIT 1");
            ArrayList list;
            try {
                // Bind indexes are 1-based and follow the two placeholders in order, type first
                // and then pid.
                statement.bindLong(1, type);
                statement.bindLong(2, pkgId);
                // Columns are looked up by name, not position, so a missing column fails here,
                // before any row is read.
                int uptTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upt_time");
                int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                int pidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pid");
                int verCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_code");
                int verNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_name");
                int codeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "code");
                int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                int cacheIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache");
                int extCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext_code");
                int extDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext_data");
                int extCacheIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext_cache");
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                list = new ArrayList();
                while (statement.step()) {
                    long uptTime = statement.getLong(uptTimeIndex);
                    // The stored value is read as a long and narrowed to int, so only its low 32
                    // bits survive if it exceeds the int range.
                    int rowType = (int) statement.getLong(typeIndex);
                    long pid = statement.getLong(pidIndex);
                    long verCode = statement.getLong(verCodeIndex);
                    String verName = statement.getText(verNameIndex);
                    long code = statement.getLong(codeIndex);
                    long data = statement.getLong(dataIndex);
                    long cache = statement.getLong(cacheIndex);
                    long extCode = statement.getLong(extCodeIndex);
                    long extData = statement.getLong(extDataIndex);
                    long extCache = statement.getLong(extCacheIndex);
                    long id = statement.getLong(idIndex);
                    list.add(new AppSizeHistory(uptTime, rowType, pid, verCode, verName, code, data, cache, extCode, extData, extCache, id));
                }
            } finally {
                // Closing in finally releases the statement even when a column lookup or a row
                // read throws.
                statement.close();
            }
            return list;
        } catch (Throwable t) {
            // Because the whole body is wrapped, a failure in prepare, binding or reading reaches
            // the caller as the original throwable, not wrapped in another exception.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
