/*
 * Runs one parameterized SELECT on the given SQLite connection and turns each result row into an
 * AppSizeHistory. The statement is closed when reading ends, whether it succeeds or throws.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The hourly size-history rows (type 0) of one package (pid prof) that stand at the given hour start.
 */
class TimeRangeQuery(private val hourStart: Long, private val prof: Long) : (SQLiteConnection) -> List<AppSizeHistory> {
    override fun invoke(connection: SQLiteConnection): List<AppSizeHistory> {
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM _app_size_his WHERE type = 0 AND upt_time = ? AND pid = ?")
        try {
            // Placeholders are bound by their 1-based position: the first ? (upt_time) takes
            // hourStart and the second (pid) takes prof.
            statement.bindLong(1, hourStart)
            statement.bindLong(2, prof)
            val names = listOf("upt_time", "type", "pid", "ver_code", "ver_name", "code", "data", "cache",
                "ext_code", "ext_data", "ext_cache", "_id")
            // Column positions are looked up by name once, before any row is read, so a column
            // missing from the table throws here rather than filling the wrong field.
            val index = names.map { name -> getColumnIndexOrThrow(statement, name) }
            val rows = ArrayList<AppSizeHistory>()
            while (statement.step()) {
                // Arguments follow the order of names. type is narrowed to Int. ver_name is the
                // only column checked for NULL, giving null text; all others are read as longs.
                rows.add(AppSizeHistory(
                    statement.getLong(index[0]), statement.getLong(index[1]).toInt(), statement.getLong(index[2]),
                    statement.getLong(index[3]), if (statement.isNull(index[4])) null else statement.getText(index[4]),
                    statement.getLong(index[5]), statement.getLong(index[6]), statement.getLong(index[7]),
                    statement.getLong(index[8]), statement.getLong(index[9]), statement.getLong(index[10]),
                    statement.getLong(index[11])))
            }
            return rows
        } finally {
            statement.close()
        }
    }
}
