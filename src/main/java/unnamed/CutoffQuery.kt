package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Deletes the size history rows up to a time: kind 1 the app size history.
 */
class CutoffQuery(private val kind: Int, private val endTime: Long) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM _app_size_his WHERE upt_time <= ?")
        try {
            statement.bindLong(1, endTime)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
