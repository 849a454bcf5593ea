package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;

/**
 * The "task finished" notification of a batch task, posted when the user turned on
 * "batch_task_done_noty". It opens the main window and rings the tone chosen in the batch-task
 * options, or stays silent without one.
 */
public final class BatchDoneNotifier {
    private BatchDoneNotifier() {
    }

    public static void show(BaseWindowActivity activity) {
        // The preference defaults to false, so nothing is shown until it is enabled.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("batch_task_done_noty", false)
                || !NotificationChannels.notificationsEnabled(activity)) {
            return;
        }
        BaseApplication2 app = AppContext.getInstance();
        Class main = app.mainActivity;
        if (main == null) {
            return;
        }
        Intent intent = new Intent(activity, main);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = NotificationChannels.ensureChannelFor(activity, "batch_task_done");
        Notification noty = new NotificationCompat.Builder(activity, channelId)
                .setColor(ThemeAttributes.getColor(activity, 2130968923, -8355712))
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(activity.getString(R.string.task_finished_cap))
                .setContentText(app.getDisplayName())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .build();
        Uri tone = BatchTaskPrefWnd.getDoneNotyRingtone(activity);
        // With no ringtone chosen, the default sound, the sound and its attributes are all cleared
        // so the notification stays silent.
        if (tone == null) {
            noty.defaults &= ~Notification.DEFAULT_SOUND;
            noty.sound = null;
            noty.audioAttributes = null;
        } else {
            noty.sound = tone;
        }
        // Id 108 keeps this apart from the progress notification; failures are ignored.
        try {
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(108, noty);
        } catch (Exception e) {
        }
    }
}
