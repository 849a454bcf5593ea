package com.lorsaza.gphone.base.content;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.work.blBaseWorker;

import unnamed.BaseApplication;
import unnamed.NetworkUtils;
import unnamed.NotificationChannels;
import unnamed.SettingsFragment;

/**
 * Runs after the app's package is replaced and may post a notification that opens the main
 * activity. On first use it only resets notification state. Otherwise it posts only when the
 * stored "last_ver" is below NetworkUtils' limit and notifications are enabled. The notification
 * uses the "bl_new_version" channel and a fixed id. Failures while loading the large icon or
 * posting the notification are swallowed.
 */
public final class SelfPkgUpdatedWorker extends blBaseWorker {

    public SelfPkgUpdatedWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public final Result runWork() {
        // Nothing happens before the application exists; every path returns success, so the work
        // is never retried.
        if (BaseApplication.isCreated()) {
            // first install should reset
            if (PrefWnd.getAppUseCount(getApplicationContext()) <= 1) {
                PrefWnd.resetNotification(getApplicationContext());
                return Result.success();
            }

            Context c = getApplicationContext();
            // An unset "last_ver" reads as -1, so it is skipped only when limit is -1 or lower;
            // with last_ver 5 and limit 5 the notification is skipped.
            if (SettingsFragment.getAppPreferences(c).getInt("last_ver", -1) >= NetworkUtils.getInstance().limit ||
                    !NotificationChannels.notificationsEnabled(c)) {
                return Result.success();
            }
            Class<?> activity2LaunchClass = NetworkUtils.getInstance().mainActivity;
            Intent notifIntent = new Intent(c, null == activity2LaunchClass ? null : activity2LaunchClass);
            // Setting the data to the intent's own URI form gives it data that takes part in
            // intent matching, which affects which PendingIntent is reused.
            notifIntent.setData(Uri.parse(notifIntent.toUri(Intent.URI_INTENT_SCHEME)));

            // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's
            // extras instead of keeping the old ones.
            PendingIntent notifPendingIntent = NetworkUtils.createActivityPendingIntent(c, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(c,
                    NotificationChannels.ensureChannel(c, "bl_new_version", c.getString(2131886274, NetworkUtils.getInstance().onEvent())));
            notifBuilder.setColor(-769226);
            notifBuilder.setSmallIcon(2131231047);
            notifBuilder.setAutoCancel(true);
            notifBuilder.setOnlyAlertOnce(true);
            notifBuilder.setContentTitle(c.getString(2131886274, NetworkUtils.getInstance().onEvent()));
            notifBuilder.setContentText(c.getString(2131886273));
            notifBuilder.setContentIntent(notifPendingIntent);
            notifBuilder.setWhen(0);
            try {
                // Only a BitmapDrawable supplies a large icon; any other drawable type, or an
                // exception while loading it, leaves the notification without one.
                Drawable dr = ResourcesCompat.getDrawable(c.getResources(), 2131231048, null);
                Bitmap bmp = dr instanceof BitmapDrawable ? ((BitmapDrawable)dr).getBitmap() : null;
                if (bmp != null) {
                    notifBuilder.setLargeIcon(bmp);
                }
            } catch (Exception e) {
            }
            try {
                // The fixed id 100 makes a later post replace the earlier notification instead of
                // adding a second one.
                nm.notify(100, notifBuilder.build());
            } catch (Exception e) {
            }
        }

        return Result.success();
    }
}
