/*
 * Runs one SQL query on the SQLiteConnection passed to invoke and maps every result row to a
 * DeviceSizeHistory, returned as a list in row order. The sql, argument list, limit and threshold
 * are fixed at construction. Each invoke prepares, binds, steps and closes its own statement.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StatsQueryInvoker
        implements UnaryFunction {
    public final String sql;

    public final List args;

    public final int limit;

    public final long threshold;

    public StatsQueryInvoker(String sql, List args, int limit, long threshold) {
        this.sql = sql;
        this.args = args;
        this.limit = limit;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        String _sql = sql;
        List _args = args;
        int _limit = limit;
        long _threshold = threshold;
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Arguments bind to placeholders 1 to n in list order. Each must be a Number and is
            // narrowed to int by intValue before being bound as a long.
            int _argIndex = 1;
            for (Object _item : _args) {
                _stmt.bindLong(_argIndex, ((java.lang.Number) _item).intValue());
                _argIndex++;
            }
            // These two placeholders are numbered from limit, not from the argument count. With
            // limit 3, Long.MIN_VALUE goes to placeholder 4 and threshold to 5.
            _stmt.bindLong(_limit + 1, Long.MIN_VALUE);
            _stmt.bindLong(_limit + 2, _threshold);
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws before any row is read.
            int _cursorIndexOfTs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upt_time");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _cursorIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
            int _cursorIndexOfUsed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "used");
            int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            int _cursorIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
            int _cursorIndexOfCache = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache");
            int _cursorIndexOfRowid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            ArrayList _result = new ArrayList();
            // A query with no rows returns an empty list, not null.
            while (_stmt.step()) {
                long _tmpTs;
                _tmpTs = _stmt.getLong(_cursorIndexOfTs);
                int _tmpType;
                _tmpType = (int) _stmt.getLong(_cursorIndexOfType);
                long _tmpTotal;
                _tmpTotal = _stmt.getLong(_cursorIndexOfTotal);
                long _tmpUsed;
                _tmpUsed = _stmt.getLong(_cursorIndexOfUsed);
                long _tmpCode;
                _tmpCode = _stmt.getLong(_cursorIndexOfCode);
                long _tmpData;
                _tmpData = _stmt.getLong(_cursorIndexOfData);
                long _tmpCache;
                _tmpCache = _stmt.getLong(_cursorIndexOfCache);
                long _tmpRowid;
                _tmpRowid = _stmt.getLong(_cursorIndexOfRowid);
                DeviceSizeHistory _item_1 = new DeviceSizeHistory(_tmpTs, _tmpType, _tmpTotal, _tmpUsed, _tmpCode, _tmpData, _tmpCache, _tmpRowid);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The statement is closed on every path, including a failed bind or a failed column
            // lookup.
            _stmt.close();
        }
    }
}
