/*
 * Creates notification channels on demand, at most once per process for each id, and opens the
 * system notification settings. ensureChannel and ensureChannelFor check channelIds under the
 * class lock. For a known id they record it with markChannelCreated, then build the channel and
 * hand it to registerChannel. Unknown ids fall back to the "bl_misc" channel, and that id is
 * returned in their place. Below API 26 nothing is created and the id is returned as given.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.collection.ArraySet;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public abstract class NotificationChannels {
  // Ids of the channels already set up in this process
  public static ArraySet channelIds;

  /**
   * Returns the id to post with. On API 26 and up an unhandled id such as "foo" creates bl_misc if
   * needed and returns "bl_misc". channelName is read only for bl_new_version.
   */
  public static String ensureChannel(Context context, String channelId,
      String channelName) {
    if (Build.VERSION.SDK_INT >= 26) {
      boolean created;
      synchronized (NotificationChannels.class) {
        try {
          // The lookup is guarded because channelIds can be null; an exception counts as not yet
          // created. It shares the class lock with markChannelCreated.
          created = channelIds != null && channelIds.contains(channelId);
        } catch (Exception exception) {
          created = false;
        }
      }
      if (!created) {
        if ("bl_run_job".equals(channelId)) {
          markChannelCreated(channelId);
          // Importance 1 is IMPORTANCE_MIN, with secret lockscreen visibility (-1), no sound,
          // lights or badge. Importance 3 in the other branches is IMPORTANCE_DEFAULT.
          NotificationChannel channel = new NotificationChannel(channelId,
              context
                  .getString(2131886299), 1);
          channel.setLockscreenVisibility(-1);
          channel.setSound(null, null);
          channel.enableLights(false);
          channel.setShowBadge(false);
          registerChannel(context, channel);
        } else if ("bl_misc".equals(channelId)) {
          markChannelCreated(channelId);
          NotificationChannel channel = new NotificationChannel(channelId,
              context
                  .getString(2131886264), 3);
          channel.setSound(null, null);
          channel.enableLights(false);
          registerChannel(context, channel);
        } else if ("bl_new_version".equals(channelId)) {
          markChannelCreated(channelId);
          NotificationChannel channel = new NotificationChannel(channelId,
              channelName, 3);
          channel.setSound(null, null);
          channel.enableLights(false);
          channel.setShowBadge(true);
          registerChannel(context, channel);
        } else {
          // "miscellaneous" is only recorded, not registered here, and its id is returned
          // unchanged.
          if ("miscellaneous".equals(channelId)) {
            markChannelCreated(channelId);
            return channelId;
          }
          // The recursion ends because "bl_misc" is a handled branch.
          return ensureChannel(context, "bl_misc", null);
        }
      }
    }
    return channelId;
  }

  public static boolean notificationsEnabled(Context context) {
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
    return notificationManagerCompat.areNotificationsEnabled();
  }

  /**
   * Same check-mark-register pattern as ensureChannel for feature channels. The names come from
   * resources, and unknown ids also fall back to bl_misc.
   */
  public static String ensureChannelFor(Context context, String channelId) {
    if (Build.VERSION.SDK_INT >= 26) {
      boolean created;
      synchronized (NotificationChannels.class) {
        try {
          created = channelIds != null && channelIds.contains(channelId);
        } catch (Exception exception) {
          created = false;
        }
      }
      if (!created) {
        if ("large_cache".equals(channelId)) {
          markChannelCreated(channelId);
          String str = context.getString(2131886780);
          NotificationChannel channel = new NotificationChannel(channelId, str, 3);
          channel.setSound(null, null);
          channel.setShowBadge(true);
          registerChannel(context, channel);
        } else if ("root_app_mover".equals(channelId)) {
          markChannelCreated(channelId);
          String str = context.getString(2131886845);
          NotificationChannel channel = new NotificationChannel(channelId, str, 3);
          channel.setSound(null, null);
          registerChannel(context, channel);
        } else if ("move_apps".equals(channelId)) {
          markChannelCreated(channelId);
          String str1 = PrefWnd.componentExtra;
          // Preferences are read only when this branch runs, so lights default off and vibration
          // on. Later preference changes are not applied by this method in the same process once
          // the id is marked.
          boolean lights = SettingsFragment.getAppPreferences(context).getBoolean("notify_light",
              false);
          boolean vibrate = SettingsFragment.getAppPreferences(context)
              .getBoolean("notify_vibrate", true);
          Uri uri = PrefWnd.getNotifyRingtone(context);
          String str2 = context.getString(2131886145);
          NotificationChannel channel = new NotificationChannel(channelId, str2, 3);
          channel.setDescription(context.getString(2131886861));
          channel.enableVibration(vibrate);
          channel.enableLights(lights);
          if (lights)
            channel.setLightColor(-16776961);
          // A null ringtone makes the channel silent; otherwise the chosen sound plays with the
          // default notification audio attributes.
          if (uri == null) {
            channel.setSound(null, null);
          } else {
            channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
          }
          registerChannel(context, channel);
        } else if ("batch_task_done".equals(channelId)) {
          markChannelCreated(channelId);
          Uri uri = BatchTaskPrefWnd.getDoneNotyRingtone(context);
          String str2 = context.getString(2131886838);
          // Importance 4 is IMPORTANCE_HIGH, the only high-importance channel here.
          NotificationChannel channel = new NotificationChannel(channelId, str2, 4);
          channel.setDescription(context.getString(2131886837));
          if (uri == null) {
            channel.setSound(null, null);
          } else {
            channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
          }
          registerChannel(context, channel);
        } else {
          return ensureChannel(context, "bl_misc", null);
        }
      }
    }
    return channelId;
  }

  /**
   * Returns false only if launching throws, true otherwise. requestCode matters only when host is
   * an Activity or a Fragment of either kind.
   */
  public static boolean openNotificationSettings(Context context, Object host,
      String channelId, int requestCode) {
    // Both the plain package and uid extras and, from API 26, EXTRA_APP_PACKAGE are set.
    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
    intent.putExtra("app_package", context.getPackageName());
    intent.putExtra("app_uid", context.getApplicationInfo().uid);
    if (Build.VERSION.SDK_INT >= 26) {
      intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
      if (channelId != null) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // The per-channel page is used only for a channel already registered with the system;
        // otherwise the app-level page opens.
        if (notificationManager.getNotificationChannel(channelId) != null) {
          intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
          intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
        }
      }
    }
    try {
      if (host instanceof Activity) {
        ((Activity) host).startActivityForResult(intent, requestCode);
      } else if (host instanceof Fragment) {
        ((Fragment) host).startActivityForResult(intent, requestCode, null);
      } else if (host instanceof android.app.Fragment) {
        ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
      } else {
        // Started without an activity, so it needs a new task
        intent.addFlags(268435456);
        context.startActivity(intent);
      }
    } catch (Exception exception) {
      return false;
    }
    return true;
  }

  public static void registerChannel(Context context, NotificationChannel channel) {
    // Below API 26 this does nothing, so the callers' marking still happens.
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Creates the set on first use; adding an id already present changes nothing.
   */
  public static synchronized void markChannelCreated(String channelId) {
    if (channelIds == null)
      channelIds = new ArraySet(0);
    channelIds.add(channelId);
  }
}
