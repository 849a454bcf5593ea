/*
 * Handles database corruption by deleting the affected database files. onCorruption first ties the
 * corrupt SQLiteDatabase to the FrameworkSQLiteDatabase wrapper kept in the shared DBRefHolder.
 * When the held wrapper is absent or wraps a different database, it creates and stores a new one.
 * A closed database has only its own file removed. An open one is closed first, and then every
 * file in its attached-database list is removed, or only the main path if that list could not be
 * read.
 */
package androidx.sqlite.db.framework;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import unnamed.ObjectUtils;

public final class awo implements DatabaseErrorHandler {
    public final SupportSQLiteOpenHelper.Callback case_;
    public final FrameworkSQLiteOpenHelper.DBRefHolder 虆;

    public awo(SupportSQLiteOpenHelper.Callback callback2, FrameworkSQLiteOpenHelper.DBRefHolder dbRefHolder2) {
        this.case_ = callback2;
        this.虆 = dbRefHolder2;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        FrameworkSQLiteOpenHelper.DBRefHolder dBRefHolder = this.虆;
        FrameworkSQLiteDatabase cached = dBRefHolder.db;
        // The wrapped delegate is compared with the handle passed in, so a wrapper left from an
        // earlier database object is replaced rather than reused.
        if (cached == null || !ObjectUtils.areEqual(cached.delegate, dbObj)) {
            cached = new FrameworkSQLiteDatabase(dbObj);
            dBRefHolder.db = cached;
        }
        SQLiteDatabase dbObj2 = cached.delegate;
        if (!dbObj2.isOpen()) {
            String path = dbObj2.getPath();
            if (path != null) {
                SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(path);
            }
        } else {
            // Stays null if reading the attached list throws, which sends the finally block to its
            // fallback of deleting only the main path.
            List<Pair<String, String>> list = null;
            try {
                try {
                    List<Pair<String, String>> attachedDbs = dbObj2.getAttachedDbs();
                    list = attachedDbs;
                } catch (SQLiteException e) {
                }
                try {
                    // close() is reached through Closeable, which declares IOException
                    ((Closeable) cached).close();
                } catch (IOException e2) {
                }
            } finally {
                // Deletion sits in finally so files are still removed if close throws an unchecked
                // exception; the list from SQLite includes the main database, and each pair's
                // second element is a file path.
                if (list != null) {
                    for (Pair pair : list) {
                        SupportSQLiteOpenHelper.Callback.deleteDatabaseFile((String) pair.second);
                    }
                } else {
                    String path2 = dbObj2.getPath();
                    if (path2 != null) {
                        SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(path2);
                    }
                }
            }
        }
    }
}
