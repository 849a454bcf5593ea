/*
 * Binds entity objects to Room insert statements for six tables, choosing the table by the kind
 * given at construction: 0 groups, 1 packages, 2 package-group links, 3 miscellaneous package
 * state, 4 per-app size history, and any other value device size history. createQuery supplies the
 * SQL and bind fills its placeholders, so both switches must cover the same kinds with the same
 * column order. Every statement is INSERT OR IGNORE, so SQLite silently skips a row that conflicts
 * with a table constraint instead of raising an error.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class AppDatabaseInserter extends EntityInsertAdapter {

	/**
	 * Fixed for the adapter's life and read by both bind and createQuery.
	 */
	public final int kind;

	public AppDatabaseInserter(int i) {
		super();
		this.kind = i;
	}

	/**
	 * Casts obj to the entity class for kind, so passing any other class throws
	 * ClassCastException. Placeholder indexes start at 1 and follow the column list of the
	 * matching query.
	 */
	@Override
    public final void bind(@NonNull SQLiteStatement sQLiteStatement, Object obj) {
		switch (kind) {
			case 0:
				AppGroup group = (AppGroup) obj;

				sQLiteStatement.bindText(1, group.name);
				// Booleans are stored as 1 or 0.
				sQLiteStatement.bindLong(2, group.userCreated ? 1L : 0L);
				sQLiteStatement.bindLong(3, group.pinned ? 1L : 0L);
				sQLiteStatement.bindLong(4, group.filter);
				// The id is bound last to match nullif(?, 0) in the query, so a groupId of 0 is
				// inserted as NULL rather than 0.
				sQLiteStatement.bindLong(5, group.groupId);
				break;

			case 1:
				AppPackage appPackage = (AppPackage) obj;

				sQLiteStatement.bindText(1, appPackage.pkgName);
				sQLiteStatement.bindText(2, appPackage.appName);
				sQLiteStatement.bindLong(3, appPackage.versionCode);
				sQLiteStatement.bindText(4, appPackage.versionName);
				sQLiteStatement.bindLong(5, appPackage.updateTime);
				sQLiteStatement.bindLong(6, appPackage.firstInstallTime);
				sQLiteStatement.bindLong(7, appPackage.aiFlags);
				sQLiteStatement.bindLong(8, appPackage.installed ? 1L : 0L);
				sQLiteStatement.bindLong(9, appPackage.id);
				break;

			case 2:
				AppPkgGroupKey pkgGroupKey = (AppPkgGroupKey) obj;

				sQLiteStatement.bindLong(1, pkgGroupKey.pkgId);
				sQLiteStatement.bindLong(2, pkgGroupKey.groupId);
				break;
			// Unlike the other id columns, this _id is bound as is without nullif, so an appId of
			// 0 is inserted as 0.
			case 3:
				AppPkgsMisc pkgsMisc = (AppPkgsMisc) obj;

				sQLiteStatement.bindText(1, pkgsMisc.localeName);
				sQLiteStatement.bindLong(2, pkgsMisc.bootCount);
				sQLiteStatement.bindLong(3, pkgsMisc.sequenceNum);
				sQLiteStatement.bindLong(4, pkgsMisc.updateTime);
				sQLiteStatement.bindLong(5, pkgsMisc.appId);
				break;

			case 4:
				AppSizeHistory sizeHistory = (AppSizeHistory) obj;

				sQLiteStatement.bindLong(1, sizeHistory.updateTime);
				sQLiteStatement.bindLong(2, sizeHistory.type);
				sQLiteStatement.bindLong(3, sizeHistory.pid);
				sQLiteStatement.bindLong(4, sizeHistory.verCode);
				sQLiteStatement.bindText(5, sizeHistory.verName);
				sQLiteStatement.bindLong(6, sizeHistory.code);
				sQLiteStatement.bindLong(7, sizeHistory.data);
				sQLiteStatement.bindLong(8, sizeHistory.cache);
				sQLiteStatement.bindLong(9, sizeHistory.extCode);
				sQLiteStatement.bindLong(10, sizeHistory.extData);
				sQLiteStatement.bindLong(11, sizeHistory.extCache);
				sQLiteStatement.bindLong(12, sizeHistory.id);
				break;

			// Any kind outside 0 to 4 ends up here.
			default:
				DeviceSizeHistory deviceSizeHistory = (DeviceSizeHistory) obj;

				sQLiteStatement.bindLong(1, deviceSizeHistory.updateTime);
				sQLiteStatement.bindLong(2, deviceSizeHistory.type);
				sQLiteStatement.bindLong(3, deviceSizeHistory.totalSize);
				sQLiteStatement.bindLong(4, deviceSizeHistory.usedSize);
				sQLiteStatement.bindLong(5, deviceSizeHistory.codeSize);
				sQLiteStatement.bindLong(6, deviceSizeHistory.dataSize);
				sQLiteStatement.bindLong(7, deviceSizeHistory.cacheSize);
				sQLiteStatement.bindLong(8, deviceSizeHistory.id);
				break;
		}
	}

	@NonNull
	@Override
	public final String createQuery() {
		// Each string's column order must match the bind order for the same kind. For example,
		// kind 2 binds pkgId to 1 and groupId to 2, which matches (`pid`,`gid`).
		return switch (kind) {
            case 0 -> "INSERT OR IGNORE INTO `_group` (`group_name`,`user_created`,`pin`,`filter`,`gid`) VALUES (?,?,?,?,nullif(?, 0))";
            case 1 -> "INSERT OR IGNORE INTO `_pkg` (`pkg_name`,`app_name`,`ver_code`,`ver_name`,`upt_time`,`ins_time`,`ai_flags`,`installed`,`pid`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 2 -> "INSERT OR IGNORE INTO `_pkg_group` (`pid`,`gid`) VALUES (?,?)";
            case 3 -> "INSERT OR IGNORE INTO `_pkgs_misc` (`locale`,`boot_cnt`,`seq_num`,`upt_time`,`_id`) VALUES (?,?,?,?,?)";
            case 4 -> "INSERT OR IGNORE INTO `_app_size_his` (`upt_time`,`type`,`pid`,`ver_code`,`ver_name`,`code`,`data`,`cache`,`ext_code`,`ext_data`,`ext_cache`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default -> "INSERT OR IGNORE INTO `_device_size_his` (`upt_time`,`type`,`total`,`used`,`code`,`data`,`cache`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
        };
	}
}
