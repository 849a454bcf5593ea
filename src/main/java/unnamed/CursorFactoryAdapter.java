/*
 * Acts as a four-argument cursor-building callback. It receives the database, cursor driver, edit
 * table and query as untyped objects. It wraps the query in a FrameworkSQLiteProgram and hands
 * that to ensureCursorAction. It then returns a plain SQLiteCursor over the same driver, table and
 * query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.driver.SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1;

public final class CursorFactoryAdapter implements QuadAction {
    public final SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1 ensureCursorAction;

    public CursorFactoryAdapter(SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1 ensureCursorAction) {
        this.ensureCursorAction = ensureCursorAction;
    }

    @Override
    public final Object process(Object obj1, Object obj2, Object obj3, Object obj4) {
        // Arguments must arrive in this order and with these types, or the casts throw
        // ClassCastException.
        SQLiteDatabase database = (SQLiteDatabase) obj1;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) obj2;
        String editTable = (String) obj3;
        SQLiteQuery query = (SQLiteQuery) obj4;
        String[] x = FrameworkSQLiteDatabase.轝;
        FrameworkSQLiteProgram program = new FrameworkSQLiteProgram(query);
        // Runs before the cursor is built, so whatever the action does with the program's query is
        // in place when SQLiteCursor reads it.
        ensureCursorAction.case_(program);
        return new SQLiteCursor(driver, editTable, query);
    }
}
