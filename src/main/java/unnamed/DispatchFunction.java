/*
 * Maps an integer selector, fixed at construction, to one of several single-argument operations
 * run by invoke. Most selectors take an open SQLiteConnection, run one fixed SQL query against the
 * app's tables and turn the rows into lists of AppGroup, AppPackage or AppPkgGroupKey, a single
 * AppPkgsMisc, a count or a list of ids. Other selectors test a File, classify Glance modifier
 * elements or return fixed values. Every statement prepared here is closed in a finally block
 * before invoke returns or throws.
 */
package unnamed;

import android.content.Context;
import android.transition.Transition;

import androidx.datastore.core.CorruptionException;
import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.action.ActionParameters;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.WidthModifier;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd;
import com.google.firebase.sessions.settings.SessionConfigsSerializer;

import java.io.File;
import java.util.ArrayList;

/**
 * Because the argument's expected type depends on the selector, passing an object of the wrong
 * type fails with a ClassCastException at the cast.
 */
public final class DispatchFunction implements UnaryFunction {
    /**
     * Chooses which case of invoke runs; it never changes after construction.
     */
    public final int selector;

    public DispatchFunction(int selector) {
        this.selector = selector;
    }

    public DispatchFunction(int selector, Object argument) {
        this.selector = selector;
    }

    /**
     * Unlisted selectors end in the default branch and throw IllegalArgumentException, with the
     * selector in the message.
     */
    @Override
    public final Object invoke(Object object) {
        // Selectors 12, 13, 15 to 20, 25, 26 and those above 28 are the library's
        // (LibraryDispatchFunctions).
        switch (selector) {
            case 0: {
                // Case 0 reads every row of _group. Column indices are looked up by name once,
                // before stepping, so the column order in the table does not matter, and
                // getColumnIndexOrThrow fails if a column is missing.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT * FROM _group");
                try {
                    int groupNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_name");
                    int userCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_created");
                    int pinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pin");
                    int filterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filter");
                    int gidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gid");
                    ArrayList<AppGroup> groups = new ArrayList<>();
                    while (statement.step()) {
                        String groupName = statement.getText(groupNameIndex);
                        // Integer columns become booleans by a nonzero test, so a stored pin of 2
                        // still gives pinned = true.
                        boolean userCreated = (int) statement.getLong(userCreatedIndex) != 0;
                        boolean pinned = (int) statement.getLong(pinIndex) != 0;
                        int filter = (int) statement.getLong(filterIndex);
                        long gid = statement.getLong(gidIndex);
                        groups.add(new AppGroup(groupName, userCreated, pinned, filter, gid));
                    }
                    // An empty table gives an empty list, not null.
                    return groups;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                // Same row mapping as case 0, restricted to rows whose pin is nonzero.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT * FROM _group WHERE pin != 0");
                try {
                    int groupNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_name");
                    int userCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_created");
                    int pinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pin");
                    int filterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filter");
                    int gidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gid");
                    ArrayList<AppGroup> groups = new ArrayList<>();
                    while (statement.step()) {
                        String groupName = statement.getText(groupNameIndex);
                        boolean userCreated = (int) statement.getLong(userCreatedIndex) != 0;
                        boolean pinned = (int) statement.getLong(pinIndex) != 0;
                        int filter = (int) statement.getLong(filterIndex);
                        long gid = statement.getLong(gidIndex);
                        groups.add(new AppGroup(groupName, userCreated, pinned, filter, gid));
                    }
                    return groups;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                // Case 2 returns File.isFile as a boxed Boolean.
                return ((File) object).isFile();
            }
            case 3: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT COUNT(pid) FROM _pkg");
                try {
                    // COUNT produces one row, so the 0 fallback applies only when step yields
                    // nothing. The cast to int narrows the long, so a count above
                    // Integer.MAX_VALUE would not be kept intact.
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                // Case 4 maps each installed row of _pkg to an AppPackage; ai_flags is narrowed
                // from long to int.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT * FROM _pkg WHERE installed != 0");
                try {
                    int pkgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pkg_name");
                    int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_name");
                    int verCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_code");
                    int verNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_name");
                    int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upt_time");
                    int installTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ins_time");
                    int flagsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ai_flags");
                    int installedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "installed");
                    int pidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pid");
                    ArrayList<AppPackage> packages = new ArrayList<>();
                    while (statement.step()) {
                        String pkgName = statement.getText(pkgNameIndex);
                        String appName = statement.getText(appNameIndex);
                        long verCode = statement.getLong(verCodeIndex);
                        String verName = statement.getText(verNameIndex);
                        long updateTime = statement.getLong(updateTimeIndex);
                        long installTime = statement.getLong(installTimeIndex);
                        int flags = (int) statement.getLong(flagsIndex);
                        boolean installed = (int) statement.getLong(installedIndex) != 0;
                        long pid = statement.getLong(pidIndex);
                        packages.add(new AppPackage(pkgName, appName, verCode, verName, updateTime, installTime, flags, installed, pid));
                    }
                    return packages;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                // Same mapping as case 4 but over every row of _pkg, whatever its installed value.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT * FROM _pkg");
                try {
                    int pkgNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pkg_name");
                    int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_name");
                    int verCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_code");
                    int verNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_name");
                    int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upt_time");
                    int installTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ins_time");
                    int flagsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ai_flags");
                    int installedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "installed");
                    int pidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pid");
                    ArrayList<AppPackage> packages = new ArrayList<>();
                    while (statement.step()) {
                        String pkgName = statement.getText(pkgNameIndex);
                        String appName = statement.getText(appNameIndex);
                        long verCode = statement.getLong(verCodeIndex);
                        String verName = statement.getText(verNameIndex);
                        long updateTime = statement.getLong(updateTimeIndex);
                        long installTime = statement.getLong(installTimeIndex);
                        int flags = (int) statement.getLong(flagsIndex);
                        boolean installed = (int) statement.getLong(installedIndex) != 0;
                        long pid = statement.getLong(pidIndex);
                        packages.add(new AppPackage(pkgName, appName, verCode, verName, updateTime, installTime, flags, installed, pid));
                    }
                    return packages;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                // A single step executes the DELETE, which removes every row of _pkg_group. The
                // case returns UnitValue.INSTANCE rather than the number of rows removed.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("DELETE FROM _pkg_group");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                // Case 7 turns each (pid, gid) row of _pkg_group into an AppPkgGroupKey.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT * FROM _pkg_group");
                try {
                    int pidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pid");
                    int gidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gid");
                    ArrayList<AppPkgGroupKey> keys = new ArrayList<>();
                    while (statement.step()) {
                        long pid = statement.getLong(pidIndex);
                        long gid = statement.getLong(gidIndex);
                        keys.add(new AppPkgGroupKey(pid, gid));
                    }
                    return keys;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                // Only the row whose _id is 1 is read, and step is called once. If that row is
                // absent, the result is null instead of an AppPkgsMisc.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT * FROM _pkgs_misc WHERE _id == 1");
                try {
                    int localeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locale");
                    int bootCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boot_cnt");
                    int seqNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seq_num");
                    int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upt_time");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    if (statement.step()) {
                        String locale = statement.getText(localeIndex);
                        int bootCount = (int) statement.getLong(bootCountIndex);
                        int seqNum = (int) statement.getLong(seqNumIndex);
                        long updateTime = statement.getLong(updateTimeIndex);
                        int id = (int) statement.getLong(idIndex);
                        return new AppPkgsMisc(locale, bootCount, seqNum, updateTime, id);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                Transition transition = (Transition) object;
                ApiLevelHelper handler = SetupPermissionWnd.stepLimit;
                return UnitValue.INSTANCE;
            }
            case 10: {
                // EXISTS yields 1 when _app_size_his has at least one row and 0 when it is empty,
                // so the result works as a flag.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT EXISTS (SELECT 1 FROM _app_size_his)");
                try {
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                // Returns the argument itself, typed as ActionParameters.
                return (ActionParameters) object;
            }
            case 14: {
                CorruptionException exception = (CorruptionException) object;
                return SessionConfigsSerializer.虆;
            }
            case 21: {
                GlanceModifier.Element element = (GlanceModifier.Element) object;
                // True only for background-image and action elements; any other element gives
                // false.
                return element instanceof BackgroundModifier.Image || element instanceof ActionModifier;
            }
            case 22: {
                GlanceModifier.Element element = (GlanceModifier.Element) object;
                // True for width, height and corner-radius elements.
                return element instanceof WidthModifier || element instanceof HeightModifier
                        || element instanceof CornerRadiusModifier;
            }
            case 23: {
                Context context = (Context) object;
                return ContextDefaults.EMPTY;
            }
            case 24: {
                GlanceModifier.Element element = (GlanceModifier.Element) object;
                return Boolean.FALSE;
            }
            case 27: {
                // Reads column 0 of each row, so each work_spec_id appears once in the returned
                // list.
                SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                try {
                    ArrayList<String> ids = new ArrayList<>();
                    while (statement.step()) {
                        ids.add(statement.getText(0));
                    }
                    return ids;
                } finally {
                    statement.close();
                }
            }
            case 28: {
                // Steps a statement supplied by the caller and returns whether a row was produced.
                // Unlike the other cases, it does not close the statement, so closing stays with
                // whoever passed it.
                return ((SQLiteStatement) object).step();
            }
            default:
                throw new IllegalArgumentException("selector " + selector);
        }
    }
}
