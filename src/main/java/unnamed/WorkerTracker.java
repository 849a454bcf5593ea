package unnamed;

import android.content.Context;

/**
 * Records when each worker last started and finished, for the device report.
 */
public final class WorkerTracker {
    public static final String PREFS_NAME = "_bl_workers";

    private WorkerTracker() {
    }

    private static void record(String key, Object worker) {
        BaseApplication app = BaseApplication.instance;
        if (app == null) {
            return;
        }
        app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }

    public static void onStart(String name, Object worker) {
        record(name + " start", worker);
    }

    public static void onFinish(String name, Object worker) {
        record(name + " finish", worker);
    }
}
