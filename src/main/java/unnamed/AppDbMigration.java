/*
 * Room migration whose body is picked by variant, with the start and end versions passed straight
 * to Migration. Variant 0 adds ins_time to _pkg, variant 1 creates the device and app size history
 * tables with their indexes, and any other value adds pin and filter to _group.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;

public final class AppDbMigration extends Migration {
  public final int variant;

  public AppDbMigration(int startVersion, int endVersion, int variant) {
    super(startVersion, endVersion);
    this.variant = variant;
  }

  @Override
  public final void migrate(SupportSQLiteDatabase db) {
    switch (variant) {
      // SQLite only allows adding a NOT NULL column when a non-null default is given, so existing
      // rows receive 0.
      case 0: {
        // The flag is set before the ALTER runs, so it stays true even if execSQL throws.
        MyAppsDb.initialized = true;
        final String sql0 =
            "ALTER TABLE _pkg ADD COLUMN ins_time INTEGER NOT NULL DEFAULT 0";
        db.execSQL(sql0);
        break;
      }
      case 1: {
        // IF NOT EXISTS makes this step harmless when the tables or indexes already exist.
        final String deviceHistoryTable =
            "CREATE TABLE IF NOT EXISTS _device_size_his (upt_time INTEGER NOT NULL, type INTEGER NOT NULL, total INTEGER NOT NULL, used INTEGER NOT NULL, code INTEGER NOT NULL DEFAULT -1, data INTEGER NOT NULL DEFAULT -1, cache INTEGER NOT NULL DEFAULT -1, _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
        db.execSQL(deviceHistoryTable);
        // A composite index on (type, upt_time) serves lookups by type alone or by type plus a
        // time range.
        final String deviceHistoryIndex =
            "CREATE INDEX IF NOT EXISTS idx__device_size_his_type_time ON _device_size_his (type, upt_time)";
        db.execSQL(deviceHistoryIndex);
        final String appHistoryTable =
            "CREATE TABLE IF NOT EXISTS _app_size_his (upt_time INTEGER NOT NULL, type INTEGER NOT NULL, pid INTEGER NOT NULL, ver_code INTEGER NOT NULL, ver_name TEXT NOT NULL, code INTEGER NOT NULL DEFAULT -1, data INTEGER NOT NULL DEFAULT -1, cache INTEGER NOT NULL DEFAULT -1, ext_code INTEGER NOT NULL DEFAULT -1, ext_data INTEGER NOT NULL DEFAULT -1, ext_cache INTEGER NOT NULL DEFAULT -1, _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
        db.execSQL(appHistoryTable);
        final String appHistoryIndex =
            "CREATE INDEX IF NOT EXISTS idx__app_size_his_type_time_pid ON _app_size_his (type, upt_time, pid)";
        db.execSQL(appHistoryIndex);
        break;
      }
      // Any variant other than 0 or 1, for example 2 or 7, runs this branch.
      default: {
        final String sql2 =
            "ALTER TABLE _group ADD COLUMN pin INTEGER NOT NULL DEFAULT 0";
        db.execSQL(sql2);
        final String sql3 =
            "ALTER TABLE _group ADD COLUMN filter INTEGER NOT NULL DEFAULT 0";
        db.execSQL(sql3);
        break;
      }
    }
  }
}
