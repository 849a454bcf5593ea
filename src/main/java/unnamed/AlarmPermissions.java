/*
 * Reports whether the app may schedule exact alarms. It returns true when DeviceCompatUtils says
 * the device is not Android-12 compatible; otherwise it returns the AlarmManager's answer, or
 * false when that service is missing.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;

public abstract class AlarmPermissions {
    public static boolean canScheduleAlarms() {
        BaseApplication instance = BaseApplication.instance;
        Context context = ActivityProvider.getContext();
        if (!DeviceCompatUtils.isAndroid12Compatible(context)) {
            return true;
        }
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        return (alarmManager != null) && alarmManager.canScheduleExactAlarms();
    }
}
