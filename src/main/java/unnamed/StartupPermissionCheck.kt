/*
 * Before Oreo, or with usage-stats permission, it starts the app size calculation between two
 * timed runs and returns whether it started. Otherwise it returns false.
 */
package unnamed

import android.content.Context

class StartupPermissionCheck(private val context: Context, private val flag1: Boolean, private val flag2: Boolean) {

    suspend fun check(): Boolean {
        if (!AndroidUtils.isOreoOrLater() || AndroidUtils.hasUsageStatsPermission(context)) {
            MiscHelpers.runWithTimeoutDefaults(LazyConfigProvider(3), 1)
            val started = AppSizeCalc.startCalc(
                context, flag1, flag2
            )
            MiscHelpers.runWithTimeoutDefaults(LazyConfigProvider(4), 1)
            return started
        }
        return false
    }
}
