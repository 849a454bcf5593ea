/*
 * Runs one SQL query on a given connection and maps its rows to app size records. Both modes bind
 * the integer list to parameters 1 to n, followed by the range parameters after valueCount. Mode 0
 * reads one table's columns by name and returns a flat list of AppSizeHistory. Other modes read a
 * result joining package and history columns, and return a LinkedHashMap from each AppPackage to
 * its histories. The statement is closed in finally whether mapping succeeds or throws.
 */
package unnamed;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SqlQueryFunction implements UnaryFunction {
    public final int mode;
    public final String sql;
    /**
     * Bound in order from parameter 1, with each element narrowed through intValue.
     */
    public final List intValues;
    /**
     * The range parameters are placed right after valueCount slots, so valueCount is expected to
     * equal the size of intValues.
     */
    public final int valueCount;
    public final long startValue;
    public final long endValue;

    public SqlQueryFunction(String str, List list, int i, long j, long j2, int i2) {
        this.mode = i2;
        this.sql = str;
        this.intValues = list;
        this.valueCount = i;
        this.startValue = j;
        this.endValue = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                String str = this.sql;
                SQLiteStatement statement = connection.prepare(str);
                try {
                    List list = this.intValues;
                    Iterator it = list.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        statement.bindLong(i, ((Number) it.next()).intValue());
                        i++;
                    }
                    // For example, with two list values, startValue binds at 3, Long.MIN_VALUE at
                    // 4 and endValue at 5.
                    statement.bindLong(this.valueCount + 1, this.startValue);
                    statement.bindLong(this.valueCount + 2, Long.MIN_VALUE);
                    statement.bindLong(this.valueCount + 3, this.endValue);
                    // getColumnIndexOrThrow fails before any row is read if the query lacks one of
                    // these columns.
                    int uptTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upt_time");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int pidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pid");
                    int verCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_code");
                    int verNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ver_name");
                    int codeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "code");
                    int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                    int cacheIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache");
                    int extCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext_code");
                    int extDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext_data");
                    int extCacheIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext_cache");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        long uptTime = statement.getLong(uptTimeIndex);
                        // type is stored as an int, so the column value is narrowed.
                        int type = (int) statement.getLong(typeIndex);
                        long pid = statement.getLong(pidIndex);
                        long verCode = statement.getLong(verCodeIndex);
                        String verName = statement.getText(verNameIndex);
                        long code = statement.getLong(codeIndex);
                        long data = statement.getLong(dataIndex);
                        long cache = statement.getLong(cacheIndex);
                        long extCode = statement.getLong(extCodeIndex);
                        long extData = statement.getLong(extDataIndex);
                        long extCache = statement.getLong(extCacheIndex);
                        long id = statement.getLong(idIndex);
                        arrayList.add(new AppSizeHistory(uptTime, type, pid, verCode, verName, code, data, cache, extCode, extData, extCache, id));
                    }
                    // An empty result gives an empty list.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                String str = this.sql;
                SQLiteStatement statement = connection.prepare(str);
                try {
                    List list = this.intValues;
                    Iterator it = list.iterator();
                    int i = 1;
                    while (it.hasNext()) {
                        statement.bindLong(i, ((Number) it.next()).intValue());
                        i++;
                    }
                    // This mode binds only two range values. With two list values, they go to
                    // parameters 3 and 4.
                    statement.bindLong(this.valueCount + 1, this.startValue);
                    statement.bindLong(this.valueCount + 2, this.endValue);
                    // Both tables contribute upt_time, pid, ver_code and ver_name, so plain name
                    // lookup would be ambiguous. The resolver returns one index array per group in
                    // the order listed: indices[0] for the package columns and indices[1] for the
                    // history columns.
                    int[][] indices = AmbiguousColumnResolver.resolve(statement.getColumnNames(), new String[][]{new String[]{"upt_time", "pid", "ver_code", "ver_name", "pkg_name", "app_name", "ins_time", "ai_flags", "installed"}, new String[]{"upt_time", "type", "pid", "ver_code", "ver_name", "code", "data", "cache", "ext_code", "ext_data", "ext_cache", "_id"}});
                    // A LinkedHashMap keeps packages in the order they first appear in the result.
                    Map linkedHashMap = new LinkedHashMap();
                    while (statement.step()) {
                        long uptTime = statement.getLong(indices[0][0]);
                        long pid = statement.getLong(indices[0][1]);
                        long verCode = statement.getLong(indices[0][2]);
                        String verName = statement.getText(indices[0][3]);
                        String pkgName = statement.getText(indices[0][4]);
                        String appName = statement.getText(indices[0][5]);
                        long insTime = statement.getLong(indices[0][6]);
                        int aiFlags = (int) statement.getLong(indices[0][7]);
                        // Any nonzero value counts as installed.
                        boolean installed = ((int) statement.getLong(indices[0][8])) != 0;
                        AppPackage appPackage = new AppPackage(pkgName, appName, verCode, verName, uptTime, insTime, aiFlags, installed, pid);
                        List histories;
                        // Rows whose AppPackage is equal to an existing key share that key's list,
                        // so a package's histories collect across consecutive or scattered rows.
                        if (linkedHashMap.containsKey(appPackage)) {
                            histories = (List) MapCapacity.requireValue(appPackage, linkedHashMap);
                        } else {
                            histories = new ArrayList();
                            linkedHashMap.put(appPackage, histories);
                        }
                        // A row whose history columns are all null has no joined history entry
                        if (!statement.isNull(indices[1][0]) || !statement.isNull(indices[1][1]) || !statement.isNull(indices[1][2]) || !statement.isNull(indices[1][3]) || !statement.isNull(indices[1][4]) || !statement.isNull(indices[1][5]) || !statement.isNull(indices[1][6]) || !statement.isNull(indices[1][7]) || !statement.isNull(indices[1][8]) || !statement.isNull(indices[1][9]) || !statement.isNull(indices[1][10]) || !statement.isNull(indices[1][11])) {
                            // Because histories are added only here, a package whose row has no
                            // history still appears with an empty list. For example, package P
                            // with two history rows maps to a list of two, while package Q with
                            // all-null history columns maps to an empty list.
                            long historyUptTime = statement.getLong(indices[1][0]);
                            int historyType = (int) statement.getLong(indices[1][1]);
                            long historyPid = statement.getLong(indices[1][2]);
                            long historyVerCode = statement.getLong(indices[1][3]);
                            String historyVerName = statement.getText(indices[1][4]);
                            long historyCode = statement.getLong(indices[1][5]);
                            long historyData = statement.getLong(indices[1][6]);
                            long historyCache = statement.getLong(indices[1][7]);
                            long historyExtCode = statement.getLong(indices[1][8]);
                            long historyExtData = statement.getLong(indices[1][9]);
                            long historyExtCache = statement.getLong(indices[1][10]);
                            long historyId = statement.getLong(indices[1][11]);
                            histories.add(new AppSizeHistory(historyUptTime, historyType, historyPid, historyVerCode, historyVerName, historyCode, historyData, historyCache, historyExtCode, historyExtData, historyExtCache, historyId));
                        }
                    }
                    return linkedHashMap;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
