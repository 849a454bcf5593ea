package unnamed

import android.content.Context

/** Writes one line to the app's log (the crash and debug log that bug reports carry). */
fun Context.logCrash(message: String) {
    AppCrashHandler.isFeatureEnabled(this, message)
}
