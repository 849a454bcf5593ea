/*
 * Runs one UPDATE on the workspec row whose id is workSpecId, through the SQLiteConnection given
 * to invoke. It writes scheduleRequestedAt into a column chosen by arg.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class WorkSpecUpdateQuery
        implements UnaryFunction {
    public final String workSpecId;

    public final long scheduleRequestedAt;
    public final int arg;
    /**
     * The parameter order (arg, time, id) differs from the field order, so callers must pass the
     * id last.
     */
    public WorkSpecUpdateQuery(int arg, long scheduleRequestedAt, String workSpecId) {
        this.arg = arg;
        this.scheduleRequestedAt = scheduleRequestedAt;
        this.workSpecId = workSpecId;
    }
    @Override
    public final Object invoke(Object obj) {
        // arg 0 sets schedule_requested_at. It returns the int that SQLiteConnectionUtil.getTotalChangedRows reads
        // right after the step.
        switch (arg) {
            case 0: {
                SQLiteConnection _connection = (SQLiteConnection) obj;
                int _result;
                var _arg = workSpecId;
                var _scheduleRequestedAt = scheduleRequestedAt;
                // The timestamp binds to placeholder 1 and the id to placeholder 2. An unknown id
                // matches no row, so 0 rows change and nothing fails.
                SQLiteStatement _stmt = _connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    _stmt.bindLong(1, _scheduleRequestedAt);
                    _stmt.bindText(2, _arg);
                    _stmt.step();
                    _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
                } finally {
                    // Closing in finally also covers a failed bind or step.
                    _stmt.close();
                }
                return _result;
            }
            // Every other arg writes the same scheduleRequestedAt value into last_enqueue_time and
            // returns UnitValue.INSTANCE.
            default: {
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                java.lang.String string = this.workSpecId;
                long l = this.scheduleRequestedAt;
                SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                // The statement is closed on both success and failure, and the original Throwable
                // is rethrown unchanged.
                try {
                    sQLiteStatement.bindLong(1, l);
                    sQLiteStatement.bindText(2, string);
                    sQLiteStatement.step();
                    sQLiteStatement.close();
                    return UnitValue.INSTANCE;
                } catch (Throwable th) {
                    sQLiteStatement.close();
                    throw th;
                }
            }
        }
    }
}
