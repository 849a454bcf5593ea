/*
 * Builds the shared Room database "my_apps" at most once and keeps it in MyAppsDb.instance, and
 * offers a suspend helper that runs an AppTaskCoroutine for a given database on the IO context.
 */
package unnamed

import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.lorsaza.gphone.app2sd.group.MyAppsDb

class DatabaseProvider {
    companion object {
        @JvmStatic
        suspend fun prefetch(db: MyAppsDb) {
            val r: Int
            val ioContext = AppDispatchers.ioContext
            // Suspends the caller until the task has finished on the IO context, then converts its
            // result to Int.
            r = (withContext(
                ioContext,
                AppTaskCoroutine(db, null, 21) as suspend CoroutineScope.() -> Any?
            ) as Number).toInt()
        }
    }

    // Double-checked creation of the shared database instance.
    fun getDatabase(): MyAppsDb {
        var r: MyAppsDb
        val db = MyAppsDb.instance
        if (db != null) {
            r = db
        } else {
            synchronized(this) {
                // Read again inside the lock, so a thread that waited while another thread built
                // the database reuses that instance instead of building a second one.
                val existing = MyAppsDb.instance
                if (existing != null) {
                    r = existing
                } else {
                    val b = Room.databaseBuilder(
                        NetworkUtils.getInstance(), MyAppsDb::class.java,
                        "my_apps"
                    )
                    b.addCallback(DatabaseCreationCallback())
                    // Registers the upgrade steps that Room chains together to bring an older
                    // database file up to the current schema.
                    b.addMigrations(MyAppsDb.MIGRATION_1_2, MyAppsDb.MIGRATION_2_3, MyAppsDb.MIGRATION_3_4)
                    r = b.build()
                    // Stored so that later calls return it from the fast path above without taking
                    // the lock.
                    MyAppsDb.instance = r
                }
            }
        }
        return r
    }
}
