/*
 * Defines the Room schema, version 4, for an SQLite database of six tables and their indexes, and
 * gives the Room runtime the callbacks it drives when opening that database. createAllTables
 * creates every table and index and records the identity hash in room_master_table. dropAllTables
 * removes the six data tables. onValidateSchema rebuilds each table's expected TableInfo from
 * constants and compares it with the live schema read through the same connection. The database
 * object passed to the constructor is used only in onOpen, which starts its invalidation tracking
 * on the opened connection.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.lorsaza.gphone.app2sd.group.MyAppsDb_Impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AppDbOpenDelegate extends RoomOpenDelegate {
    /**
     * Database object this delegate serves; set once in the constructor and used only by onOpen.
     */
    public final MyAppsDb_Impl 本體;

    public AppDbOpenDelegate(MyAppsDb_Impl db) {
        // Passes schema version 4 and the identity hash; the hash must stay identical to the
        // literal written into room_master_table by createAllTables, or the stored and expected
        // hashes will not agree on open.
        super(
                4,
                "b52da07fc8a2172c18ab0d38d0af397e",
                ""
        );
        本體 = db;
    }

    @Override
    public final void createAllTables(final SQLiteConnection connection) {
        // Column names, types, NOT NULL flags and defaults here must match the TableInfo built for
        // `_pkg` in onValidateSchema, or validation fails. For example, changing ins_time's
        // DEFAULT 0 here also means changing the "0" passed for ins_time there.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_pkg` (`pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `ver_code` INTEGER NOT NULL, `ver_name` TEXT NOT NULL, `upt_time` INTEGER NOT NULL, `ins_time` INTEGER NOT NULL DEFAULT 0, `ai_flags` INTEGER NOT NULL, `installed` INTEGER NOT NULL, `pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique index, so SQLite allows at most one row per pkg_name.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index__pkg_pkg_name` ON `_pkg` (`pkg_name`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_group` (`group_name` TEXT NOT NULL, `user_created` INTEGER NOT NULL, `pin` INTEGER NOT NULL DEFAULT 0, `filter` INTEGER NOT NULL DEFAULT 0, `gid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The composite key lets each (gid, pid) pair appear once. The table declares no FOREIGN
        // KEY, so SQLite does not remove rows here when a `_pkg` or `_group` row is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_pkg_group` (`pid` INTEGER NOT NULL, `gid` INTEGER NOT NULL, PRIMARY KEY(`gid`, `pid`))");
        // The primary key starts with gid, so its index cannot serve lookups by pid alone; this
        // index covers those.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index__pkg_group_pid` ON `_pkg_group` (`pid`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_pkgs_misc` (`locale` TEXT NOT NULL, `boot_cnt` INTEGER NOT NULL, `seq_num` INTEGER NOT NULL, `upt_time` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The size columns default to -1 when an insert leaves them out.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_device_size_his` (`upt_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `total` INTEGER NOT NULL, `used` INTEGER NOT NULL, `code` INTEGER NOT NULL DEFAULT -1, `data` INTEGER NOT NULL DEFAULT -1, `cache` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Column order matters: the index serves filters on type, alone or together with a range
        // on upt_time.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `idx__device_size_his_type_time` ON `_device_size_his` (`type`, `upt_time`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_app_size_his` (`upt_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `ver_code` INTEGER NOT NULL, `ver_name` TEXT NOT NULL, `code` INTEGER NOT NULL DEFAULT -1, `data` INTEGER NOT NULL DEFAULT -1, `cache` INTEGER NOT NULL DEFAULT -1, `ext_code` INTEGER NOT NULL DEFAULT -1, `ext_data` INTEGER NOT NULL DEFAULT -1, `ext_cache` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same idea as above, with pid as a third key after type and upt_time.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `idx__app_size_his_type_time_pid` ON `_app_size_his` (`type`, `upt_time`, `pid`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running createAllTables again
        // overwrites the hash instead of failing on the primary key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b52da07fc8a2172c18ab0d38d0af397e')");
    }

    @Override
    public final void onOpen(final SQLiteConnection connection) {
        // Room's invalidation tracker needs this connection to follow table changes; onOpen is the
        // only place 本體 is used.
        本體.initInvalidationTracker(connection);
    }

    @Override
    public final void dropAllTables(final SQLiteConnection connection) {
        // room_master_table is left in place, and SQLite drops each table's indexes along with it;
        // createAllTables recreates everything through IF NOT EXISTS and INSERT OR REPLACE.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_pkg`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_group`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_pkg_group`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_pkgs_misc`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_device_size_his`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `_app_size_his`");
    }

    @Override
    public final void onCreate(final SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(final SQLiteConnection connection) {
        // Removes the FTS content-sync triggers that Room manages before a migration runs; none of
        // the tables created in this class is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        {
            final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
            // Column arguments are name, SQL type, not-null, position in the primary key (0 for
            // none), default value text, and origin.
            columns.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, 1));
            columns.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
            columns.put("ver_code", new TableInfo.Column("ver_code", "INTEGER", true, 0, null, 1));
            columns.put("ver_name", new TableInfo.Column("ver_name", "TEXT", true, 0, null, 1));
            columns.put("upt_time", new TableInfo.Column("upt_time", "INTEGER", true, 0, null, 1));
            columns.put("ins_time", new TableInfo.Column("ins_time", "INTEGER", true, 0, "0", 1));
            columns.put("ai_flags", new TableInfo.Column("ai_flags", "INTEGER", true, 0, null, 1));
            columns.put("installed", new TableInfo.Column("installed", "INTEGER", true, 0, null, 1));
            // Position 1 marks pid as the sole primary key column.
            columns.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, 1));
            final Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
            final Set<TableInfo.Index> indices = new LinkedHashSet<>();
            // true matches the UNIQUE in the CREATE INDEX; each indexed column needs one sort
            // order, here "ASC".
            indices.add(new TableInfo.Index("index__pkg_pkg_name",
                    true,
                    Collections.singletonList("pkg_name"),
                    Collections.singletonList("ASC")));
            final TableInfo expected = new TableInfo("_pkg",
                    columns,
                    foreignKeys,
                    indices);
            // Reads the table's real columns, foreign keys and indices from the connection, so the
            // comparison reflects the database file on disk.
            final TableInfo existing = TableInfo.Companion.read(
                    connection,
                    "_pkg");
            // TableInfo equality covers the name, columns, foreign keys and indices. The failure
            // message shows both versions so the differing part can be spotted.
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false,
                        "_pkg(com.lorsaza.gphone.app2sd.group.AppPkg).\n Expected:\n" +
                        expected +
                        "\n Found:\n" +
                        existing);
            }
        }
        {
            final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
            columns.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, 1));
            columns.put("user_created", new TableInfo.Column("user_created", "INTEGER", true, 0, null, 1));
            // The "0" defaults for pin and filter match the DEFAULT 0 in the `_group` CREATE
            // TABLE.
            columns.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0, "0", 1));
            columns.put("filter", new TableInfo.Column("filter", "INTEGER", true, 0, "0", 1));
            columns.put("gid", new TableInfo.Column("gid", "INTEGER", true, 1, null, 1));
            final Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
            final Set<TableInfo.Index> indices = new LinkedHashSet<>();
            final TableInfo expected = new TableInfo("_group",
                    columns
                    ,
                    foreignKeys,
                    indices);
            final TableInfo existing = TableInfo.Companion.read(
                    connection,
                    "_group");
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false,
                        "_group(com.lorsaza.gphone.app2sd.group.AppGroup).\n Expected:\n" +
                        expected +
                        "\n Found:\n" +
                        existing);
            }
        }
        {
            final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
            // PRIMARY KEY(`gid`, `pid`) lists gid first, so gid gets primary key position 1 and
            // pid gets position 2, even though pid is declared first.
            columns.put("pid", new TableInfo.Column("pid", "INTEGER", true, 2, null, 1));
            columns.put("gid", new TableInfo.Column("gid", "INTEGER", true, 1, null, 1));
            final Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
            final Set<TableInfo.Index> indices = new LinkedHashSet<>();
            // false because `index__pkg_group_pid` is created without UNIQUE.
            indices.add(new TableInfo.Index("index__pkg_group_pid",
                    false,
                    Collections.singletonList("pid"),
                    Collections.singletonList("ASC")));
            final TableInfo expected = new TableInfo("_pkg_group",
                    columns,
                    foreignKeys,
                    indices);
            final TableInfo existing = TableInfo.Companion.read(
                    connection,
                    "_pkg_group");
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false,
                        "_pkg_group(com.lorsaza.gphone.app2sd.group.AppPkgGroup).\n Expected:\n" +
                        expected +
                        "\n Found:\n" +
                        existing);
            }
        }
        {
            final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
            columns.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
            columns.put("boot_cnt", new TableInfo.Column("boot_cnt", "INTEGER", true, 0, null, 1));
            columns.put("seq_num", new TableInfo.Column("seq_num", "INTEGER", true, 0, null, 1));
            columns.put("upt_time", new TableInfo.Column("upt_time", "INTEGER", true, 0, null, 1));
            // _id is the primary key here but, unlike the other tables' ids, is not declared
            // AUTOINCREMENT.
            columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            final Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
            final Set<TableInfo.Index> indices = new LinkedHashSet<>();
            final TableInfo expected = new TableInfo("_pkgs_misc",
                    columns
                    ,
                    foreignKeys,
                    indices);
            final TableInfo existing = TableInfo.Companion.read(
                    connection,
                    "_pkgs_misc");
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false,
                        "" +
                        expected +
                        "\n Found:\n" +
                        existing);
            }
        }
        {
            final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
            columns.put("upt_time", new TableInfo.Column("upt_time", "INTEGER", true, 0, null, 1));
            columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
            columns.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
            columns.put("used", new TableInfo.Column("used", "INTEGER", true, 0, null, 1));
            // The "-1" defaults for code, data and cache mirror DEFAULT -1 in the CREATE TABLE.
            columns.put("code", new TableInfo.Column("code", "INTEGER", true, 0, "-1", 1));
            columns.put("data", new TableInfo.Column("data", "INTEGER", true, 0, "-1", 1));
            columns.put("cache", new TableInfo.Column("cache", "INTEGER", true, 0, "-1", 1));
            columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            final Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
            final Set<TableInfo.Index> indices = new LinkedHashSet<>();
            // The column and order lists must have the same length and keep the CREATE INDEX
            // column order, type then upt_time.
            indices.add(new TableInfo.Index("idx__device_size_his_type_time",
                    false,
                    SharedHelpers.listOf(
                            new String[]{"type", "upt_time"}),
                    SharedHelpers.listOf(
                            new String[]{"ASC", "ASC"})));
            final TableInfo expected = new TableInfo("_device_size_his",
                    columns,
                    foreignKeys,
                    indices);
            final TableInfo existing = TableInfo.Companion.read(
                    connection,
                    "_device_size_his");
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false,
                        "_device_size_his(com.lorsaza.gphone.app2sd.group.DeviceSizeHistory).\n Expected:\n" +
                        expected +
                        "\n Found:\n" +
                        existing);
            }
        }
        {
            final Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
            columns.put("upt_time", new TableInfo.Column("upt_time", "INTEGER", true, 0, null, 1));
            columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
            columns.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
            columns.put("ver_code", new TableInfo.Column("ver_code", "INTEGER", true, 0, null, 1));
            columns.put("ver_name", new TableInfo.Column("ver_name", "TEXT", true, 0, null, 1));
            columns.put("code", new TableInfo.Column("code", "INTEGER", true, 0, "-1", 1));
            columns.put("data", new TableInfo.Column("data", "INTEGER", true, 0, "-1", 1));
            columns.put("cache", new TableInfo.Column("cache", "INTEGER", true, 0, "-1", 1));
            columns.put("ext_code", new TableInfo.Column("ext_code", "INTEGER", true, 0, "-1", 1));
            columns.put("ext_data", new TableInfo.Column("ext_data", "INTEGER", true, 0, "-1", 1));
            columns.put("ext_cache", new TableInfo.Column("ext_cache", "INTEGER", true, 0, "-1", 1));
            columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            final Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
            final Set<TableInfo.Index> indices = new LinkedHashSet<>();
            // Three columns, three orders, in the order type, upt_time, pid used by the CREATE
            // INDEX.
            indices.add(new TableInfo.Index("idx__app_size_his_type_time_pid",
                    false,
                    SharedHelpers.listOf(
                            new String[]{"type", "upt_time", "pid"}),
                    SharedHelpers.listOf(
                            new String[]{"ASC", "ASC", "ASC"})));
            final TableInfo expected = new TableInfo("_app_size_his",
                    columns,
                    foreignKeys,
                    indices);
            final TableInfo existing = TableInfo.Companion.read(
                    connection,
                    "_app_size_his");
            if (!expected.equals(existing)) {
                return new RoomOpenDelegate.ValidationResult(false,
                        "_app_size_his(com.lorsaza.gphone.app2sd.group.AppSizeHistory).\n Expected:\n" +
                        expected +
                        "\n Found:\n" +
                        existing);
            }
        }
        // Reached only after all six tables match; a valid result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }

    @Override
    public final void onPostMigrate(final SQLiteConnection connection) {
    }
}
