package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

fun MyAppsDb.block(scope: CoroutineScope, reason: Int) = scope.launch {
    val db = this@block
    migrationState.apply {
        // Status 2 means a pass is running, so wait up to 30 s, polling every 100 ms, for status 3
        // instead of starting another pass.
        if (value == 2) {
            if (value != 3) {
                try {
                    // waits for the running pass to finish
                    withTimeout(30000L) {
                        while (db.migrationState.value != 3) delay(100L)
                    }
                } catch (e: TimeoutCancellationException) {
                }
            }
            return@launch
        }
    }
    MyAppsDb.initialized = false
    // Set before syncing so concurrent callers see a running pass and wait.
    db.migrationState.dispatchValue(2, true)
    // Failures are swallowed so status 3 is always set and waiters are not held until the timeout.
    try {
        withContext(AppDispatchers.ioContext) { runAppSync(db, scope, reason) }
    } catch (t: Throwable) {
    }
    try {
        DatabaseProvider.prefetch(db)
    } catch (t: Throwable) {
    }
    db.migrationState.dispatchValue(3, true)
}
