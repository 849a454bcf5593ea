/*
 * Supplier that builds the SQLiteOpenHelper for a FrameworkSQLiteOpenHelper when invoked. A named
 * database with useNoBackupDirectory set is placed by absolute path in the context's no-backup
 * files directory. Otherwise the name is passed through unchanged. Each helper gets its own new
 * DBRefHolder plus the outer helper's callback and data-loss flag. The write-ahead logging setting
 * is applied before the helper is returned.
 */
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import unnamed.ResultSupplier;

public final class ni implements ResultSupplier {
    public final FrameworkSQLiteOpenHelper 襩;

    public ni(FrameworkSQLiteOpenHelper helper) {
        this.襩 = helper;
    }

    @Override
    public final Object invoke() {
        String str = this.襩.name;
        SQLiteOpenHelper openHelper = null;
        FrameworkSQLiteOpenHelper frameworkSQLiteOpenHelper = this.襩;
        // True only when a name exists and useNoBackupDirectory is set; for example, name "app.db"
        // becomes the absolute path of app.db inside getNoBackupFilesDir().
        if (!(str == null || !frameworkSQLiteOpenHelper.useNoBackupDirectory)) {
            Context context = frameworkSQLiteOpenHelper.context;
            File databaseFile = new File(context.getNoBackupFilesDir(), str);
            FrameworkSQLiteOpenHelper frameworkSQLiteOpenHelper2 = this.襩;
            openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(frameworkSQLiteOpenHelper2.context, databaseFile.getAbsolutePath(), new FrameworkSQLiteOpenHelper.DBRefHolder(), frameworkSQLiteOpenHelper2.callback, frameworkSQLiteOpenHelper2.allowDataLossOnRecovery);
        }
        // Reached when the name is null or the no-backup option is off; a null name gives
        // SQLiteOpenHelper an in-memory database.
        if (openHelper == null) {
            Context context2 = frameworkSQLiteOpenHelper.context;
            String str2 = frameworkSQLiteOpenHelper.name;
            FrameworkSQLiteOpenHelper.DBRefHolder dBRefHolder = new FrameworkSQLiteOpenHelper.DBRefHolder();
            FrameworkSQLiteOpenHelper frameworkSQLiteOpenHelper3 = this.襩;
            openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context2, str2, dBRefHolder, frameworkSQLiteOpenHelper3.callback, frameworkSQLiteOpenHelper3.allowDataLossOnRecovery);
        }
        // Applied to whichever helper was built, so both branches honour the same WAL flag.
        openHelper.setWriteAheadLoggingEnabled(this.襩.writeAheadLoggingEnabled);
        return openHelper;
    }
}
