/*
 * Gives Room one SQL statement and one binder for each entity table, chosen by kind at
 * construction. createQuery and bind must agree: each bind case fills the placeholders of the
 * matching query in order, using 1-based indexes. Every update writes all columns, including the
 * key, and then binds the key again for the WHERE clause. Any kind other than 0 to 4 falls to the
 * device size history case in both methods.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * The delete-or-update adapter of each table, by kind as in AppDatabaseInserter: 2 _pkg_group
 * deletes a link; 0 _group, 1 _pkg, 3 _pkgs_misc, 4 _app_size_his and 5 _device_size_his update a
 * row by its key.
 */
public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter {

    /**
     * Fixed for the adapter's lifetime. It picks both the query and the type that bind casts to,
     * so an object from another table makes the cast throw ClassCastException.
     */
    public final int kind;

    public EntityUpdateAdapter(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public final String createQuery() {
        return switch (kind) {
            // UPDATE OR ABORT makes a constraint violation abort this statement and undo its own
            // changes, while earlier statements of the transaction stay in place.
            case 0 -> "UPDATE OR ABORT `_group` SET `group_name` = ?,`user_created` = ?,`pin` = ?,`filter` = ?,`gid` = ? WHERE `gid` = ?";
            case 1 -> "UPDATE OR ABORT `_pkg` SET `pkg_name` = ?,`app_name` = ?,`ver_code` = ?,`ver_name` = ?,`upt_time` = ?,`ins_time` = ?,`ai_flags` = ?,`installed` = ?,`pid` = ? WHERE `pid` = ?";
            // The only delete. The link row is matched by both ids, so the package's other groups
            // stay linked.
            case 2 -> "DELETE FROM `_pkg_group` WHERE `pid` = ? AND `gid` = ?";
            case 3 -> "UPDATE OR ABORT `_pkgs_misc` SET `locale` = ?,`boot_cnt` = ?,`seq_num` = ?,`upt_time` = ?,`_id` = ? WHERE `_id` = ?";
            case 4 -> "UPDATE OR ABORT `_app_size_his` SET `upt_time` = ?,`type` = ?,`pid` = ?,`ver_code` = ?,`ver_name` = ?,`code` = ?,`data` = ?,`cache` = ?,`ext_code` = ?,`ext_data` = ?,`ext_cache` = ?,`_id` = ? WHERE `_id` = ?";
            default -> "UPDATE OR ABORT `_device_size_his` SET `upt_time` = ?,`type` = ?,`total` = ?,`used` = ?,`code` = ?,`data` = ?,`cache` = ?,`_id` = ? WHERE `_id` = ?";
        };
    }

    @Override
    public final void bind(@NonNull SQLiteStatement statement, Object obj) {
        switch (kind) {
            case 0: {
                AppGroup group = (AppGroup) obj;
                bindText(statement, 1, group.name);
                // Booleans are stored as 1 or 0.
                statement.bindLong(2, group.userCreated ? 1L : 0L);
                statement.bindLong(3, group.pinned ? 1L : 0L);
                statement.bindLong(4, group.filter);
                statement.bindLong(5, group.groupId);
                // Example: a group with groupId 7 binds 7 at index 5 for the SET and again at
                // index 6 for WHERE `gid` = ?.
                statement.bindLong(6, group.groupId);
                break;
            }
            case 1: {
                AppPackage app = (AppPackage) obj;
                bindText(statement, 1, app.pkgName);
                bindText(statement, 2, app.appName);
                statement.bindLong(3, app.versionCode);
                bindText(statement, 4, app.versionName);
                statement.bindLong(5, app.updateTime);
                statement.bindLong(6, app.firstInstallTime);
                statement.bindLong(7, app.aiFlags);
                statement.bindLong(8, app.installed ? 1L : 0L);
                statement.bindLong(9, app.id);
                statement.bindLong(10, app.id);
                break;
            }
            case 2: {
                // pid goes first and gid second, matching the order of the WHERE clause.
                AppPkgGroupKey key = (AppPkgGroupKey) obj;
                statement.bindLong(1, key.pkgId);
                statement.bindLong(2, key.groupId);
                break;
            }
            case 3: {
                AppPkgsMisc misc = (AppPkgsMisc) obj;
                bindText(statement, 1, misc.localeName);
                statement.bindLong(2, misc.bootCount);
                statement.bindLong(3, misc.sequenceNum);
                statement.bindLong(4, misc.updateTime);
                statement.bindLong(5, misc.appId);
                statement.bindLong(6, misc.appId);
                break;
            }
            case 4: {
                // Thirteen placeholders: eleven data columns, then the id in the SET at 12 and in
                // the WHERE at 13.
                AppSizeHistory history = (AppSizeHistory) obj;
                statement.bindLong(1, history.updateTime);
                statement.bindLong(2, history.type);
                statement.bindLong(3, history.pid);
                statement.bindLong(4, history.verCode);
                bindText(statement, 5, history.verName);
                statement.bindLong(6, history.code);
                statement.bindLong(7, history.data);
                statement.bindLong(8, history.cache);
                statement.bindLong(9, history.extCode);
                statement.bindLong(10, history.extData);
                statement.bindLong(11, history.extCache);
                statement.bindLong(12, history.id);
                statement.bindLong(13, history.id);
                break;
            }
            // Also reached by any kind above 4 or below 0, and then the object must be a
            // DeviceSizeHistory.
            default: {
                DeviceSizeHistory history = (DeviceSizeHistory) obj;
                statement.bindLong(1, history.updateTime);
                statement.bindLong(2, history.type);
                statement.bindLong(3, history.totalSize);
                statement.bindLong(4, history.usedSize);
                statement.bindLong(5, history.codeSize);
                statement.bindLong(6, history.dataSize);
                statement.bindLong(7, history.cacheSize);
                statement.bindLong(8, history.id);
                statement.bindLong(9, history.id);
                break;
            }
        }
    }

    /**
     * SQLiteStatement.bindText takes a non-null String, so null text columns are bound as SQL NULL
     * instead.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
