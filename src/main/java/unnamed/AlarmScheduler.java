package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Schedules a one-shot broadcast on the elapsed-realtime clock; exact where the app may set exact
 * alarms, else as close as the system allows.
 */
public final class AlarmScheduler {
    public static final AlarmScheduler INSTANCE = new AlarmScheduler();

    public final void setExact(long elapsedRealtime, PendingIntent operation) {
        final AlarmManager am = (AlarmManager) NetworkUtils.getInstance().getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {
            am.setExact(AlarmManager.ELAPSED_REALTIME, elapsedRealtime, operation);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, elapsedRealtime, operation);
        }
    }
}
