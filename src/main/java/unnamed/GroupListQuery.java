/*
 * Runs one prepared SQL statement on a SQLite connection, binding the elements of args in order as
 * longs to parameters 1, 2, 3 and so on. Kind 0 maps each result row to an AppGroup. Kinds 1, 2
 * and any other value run identical code, stepping once. Each branch closes its statement in a
 * finally block, and any throwable is rethrown unchanged through rethrowUnchecked.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GroupListQuery implements UnaryFunction {
    /**
     * Fixed at construction; it picks the branch that invoke takes.
     */
    public final int kind;
    public final String sql;
    /**
     * Each element must be a Number bound through longValue: a null element throws
     * NullPointerException, a non-number throws ClassCastException, and an empty list binds
     * nothing.
     */
    public final List args;

    public GroupListQuery(String sql, int kind, List args) {
        this.kind = kind;
        this.sql = sql;
        this.args = args;
    }

    // Kind 0 reads the group rows; every other kind runs the statement and returns the changed row count.
    @Override
    public final Object invoke(Object object) {
        // Wraps the whole body so that checked exceptions from the connection escape without being
        // declared or wrapped.
        try {
        SQLiteConnection connection = (SQLiteConnection) object;
        String str = this.sql;
        List list = this.args;
        switch (this.kind) {
            case 0:
                SQLiteStatement statement = connection.prepare(str);
                try {
                    // SQLite parameters are 1-based: with args [5, 9], 5 binds to ?1 and 9 binds
                    // to ?2.
                    int index = 1;
                    for (Object arg : list) {
                        int next = index + 1;
                        statement.bindLong(index, ((Number) arg).longValue());
                        index = next;
                    }
                    // Each lookup throws if the result lacks that exact column name, so the SQL
                    // must select all five columns.
                    int groupNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_name");
                    int userCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_created");
                    int pinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pin");
                    int filterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filter");
                    int gidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gid");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        // user_created and pin become booleans by comparing with zero, filter is
                        // narrowed to int, and gid stays a long.
                        arrayList.add(new AppGroup(
                                statement.getText(groupNameIndex),
                                ((int) statement.getLong(userCreatedIndex)) != 0,
                                ((int) statement.getLong(pinIndex)) != 0,
                                (int) statement.getLong(filterIndex),
                                statement.getLong(gidIndex)
                        ));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            case 1:
                SQLiteStatement statement2 = connection.prepare(str);
                try {
                    int index2 = 1;
                    for (Object arg : list) {
                        int next = index2 + 1;
                        statement2.bindLong(index2, ((Number) arg).longValue());
                        index2 = next;
                    }
                    // One step runs the write, and the changed-row count is read from the same
                    // connection before the statement is closed.
                    statement2.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement2.close();
                }
            case 2:
                SQLiteStatement statement3 = connection.prepare(str);
                try {
                    int index3 = 1;
                    for (Object arg : list) {
                        int next = index3 + 1;
                        statement3.bindLong(index3, ((Number) arg).longValue());
                        index3 = next;
                    }
                    statement3.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement3.close();
                }
            default:
                SQLiteStatement statement4 = connection.prepare(str);
                try {
                    int index4 = 1;
                    for (Object arg : list) {
                        int next = index4 + 1;
                        statement4.bindLong(index4, ((Number) arg).longValue());
                        index4 = next;
                    }
                    statement4.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement4.close();
                }
        }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable be thrown without a throws
     * clause; it never returns, so callers write throw rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
