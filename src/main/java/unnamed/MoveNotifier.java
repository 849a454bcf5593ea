/*
 * Handles package install, replace and removal. It may root-move a new or updated app to external
 * storage, posts or clears a per-app movable notification, and keeps the package size cache and
 * in-app broadcasts in step. onPackageChanged is the entry point: it calls onPackageEvent for
 * logging and auto-move, then, when notifications are on and the signature gate passes,
 * notifyMovable or clearNotification, and finally updates the size cache. Per-app notifications
 * use pkgName.hashCode() as their id and share group move_apps_g with one summary of id 107.
 * postSummaryNotification adds that summary, and clearNotification removes it once no group member
 * is left.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.lorsaza.gphone.app2sd.wnd.NotiWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;

public final class MoveNotifier {

    public static final int NO_ACTION;

    static {
        NO_ACTION = 0;
        // Loading this class installs a MoveNotifier as the shared AdRequestUtils.cachedSession.
        AdRequestUtils.cachedSession = new MoveNotifier();
    }

    /**
     * Cancels the app's notification by the same pkgName.hashCode() id that notifyMovable posts
     * with. Any exception is swallowed, including the NullPointerException from a null pkgName.
     */
    public static void clearNotification(Context ctx, String pkgName) {
        try {
            final NotificationManager notiMgr = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notiMgr) {
                notiMgr.cancel(pkgName.hashCode());
                //api >= 25: clear summary notification
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // If the active list can't be read, or is empty, the summary is left alone.
                    // Otherwise it is cancelled only when no notification other than 107 belongs
                    // to move_apps_g.
                    StatusBarNotification[] actNotis = null;
                    try {
                        actNotis = notiMgr.getActiveNotifications();
                    } catch (Exception e) {
                        ActivityProvider.logError("getActiveNotifications", e);
                    }
                    if ((null != actNotis) && (actNotis.length > 0)) {
                        // For example, two remaining group members besides 107 keep the summary,
                        // while zero members cancel it through cancelSummaryNotification.
                        int count = 0;
                        for (final StatusBarNotification actNoti: actNotis) {
                            final int id = actNoti.getId();
                            //107: summary notification
                            if (107 != id) {
                                //only count move_apps_g notifications
                                final Notification notification = actNoti.getNotification();
                                if (null != notification) {
                                    final String groupKey = notification.getGroup();
                                    if ("move_apps_g".equals(groupKey)) {
                                        ++count;
                                    }
                                }
                            }
                        }
                        if (0 == count) {
                            cancelSummaryNotification(ctx);
                        }
                    }
                }
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Posts the per-app movable notification, or clears it when the app is already on external
     * storage. A null app is looked up by pkgName. Nothing happens if that lookup returns null or
     * notifications are disabled. Apps that can't move to SD get neither a post nor a clear.
     */
    public static void notifyMovable(Context ctx, String pkgName, AppEntry app, boolean is_replacing)
    {
        if (app == null) {
            app = AppEntry.fromPackageName(ctx, pkgName);
        }
        if ((app != null) && NotificationChannels.notificationsEnabled(ctx)) {
            final NotificationManager notiMgr = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notiMgr) {
                // ctx2 is the NetworkUtils application instance. It is used for clearing and for
                // the display name in the message; ctx is used for everything else.
                final BaseApplication2 ctx2 = NetworkUtils.getInstance();
                if (app.canMoveToSd()) {
                    if (app.onExternalStorage) {
                        clearNotification(ctx2, pkgName);
                    } else {
                        // Three cases are skipped and logged instead of notified: a same-version
                        // replace (is_replacing, from event 4), a pinned package, and, when
                        // hide_no_move2sd_apps is on, an app with nonzero componentFlags.
                        if (is_replacing) {
                            AppCrashHandler.isFeatureEnabled(ctx, "same version, not notify: " + pkgName);
                        } else if (PrefWnd.isPinned(ctx, pkgName)) {
                            AppCrashHandler.isFeatureEnabled(ctx, "in ignore list, not notify: " + pkgName);
                        } else if (SettingsFragment.getAppPreferences(ctx).getBoolean("hide_no_move2sd_apps", false)
                                && (app.componentFlags != 0)
                        ) {
                            AppCrashHandler.isFeatureEnabled(ctx, "has 'x', not notify: " + pkgName);
                        } else {
                            final String msg;
                            final Intent intent;
                            final PendingIntent pendingIntent;
                            final NotificationCompat.Builder notiBuilder;

                            msg = ctx.getString(R.string.System_msg_x_movable_noti, app.label, ctx2.getDisplayName());
                            // The tap intent opens NotiWnd for this package with noty_open_top_wnd
                            // (default true) and the extra ubm. FLAG_ACTIVITY_NEW_TASK is needed
                            // because the activity is started from outside an activity.
                            intent = NotiWnd.createIntent(
                                    ctx, pkgName, app.label, app.componentFlags,
                                    SettingsFragment.getAppPreferences(ctx).getBoolean("noty_open_top_wnd", true),
                                    true);
                            intent.putExtra("ubm", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing
                            // PendingIntent, so a repeat for the same package carries the latest
                            // values.
                            pendingIntent = NetworkUtils.createActivityPendingIntent(ctx, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            notiBuilder = new NotificationCompat.Builder(ctx,
                                    NotificationChannels.ensureChannelFor(ctx, "move_apps"));
                            notiBuilder.setColor(AdsUtil.getDefaultColor(ctx));
                            notiBuilder.setSmallIcon(R.drawable.ic_w_mobile_data3);
                            notiBuilder.setAutoCancel(true);
                            notiBuilder.setContentTitle(msg);
                            notiBuilder.setContentText(ctx.getString(R.string.notification_tap_to_action_msg2));

                            notiBuilder.setContentIntent(pendingIntent);
                            // The timestamp is fixed at 0 rather than set to the build time.
                            notiBuilder.setWhen(0);

                            {
                                // The large icon is optional: only a BitmapDrawable is used, and
                                // any failure leaves the notification without one. On Android 15
                                // or later, a NameNotFoundException triggers a second lookup
                                // through PackageUtils.getApplicationInfoSafe with highBitFlag.
                                Bitmap largeIcon = null;
                                try {
                                    final PackageManager pkgMgr = ctx.getPackageManager();
                                    Drawable icon = null;
                                    try {
                                        icon = pkgMgr.getApplicationIcon(pkgName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        if (DeviceCompatUtils.isAndroid15OrLater()) {
                                            final ApplicationInfo pkgInfo = PackageUtils.getApplicationInfoSafe(pkgMgr, pkgName,
                                                    PackageUtils.highBitFlag);
                                            if (pkgInfo != null) {
                                                icon = pkgMgr.getApplicationIcon(pkgInfo);
                                            }
                                        }
                                    } catch (Throwable t) {
                                        //do nothing
                                    }
                                    if (icon instanceof BitmapDrawable) {
                                        largeIcon = ((BitmapDrawable) icon).getBitmap();
                                    }
                                } catch (Exception e) {
                                    //do nothing
                                }
                                if (null != largeIcon) {
                                    notiBuilder.setLargeIcon(largeIcon);
                                }
                            }

                            notiBuilder.setGroup("move_apps_g"); //group
                            // With GROUP_ALERT_SUMMARY only the group summary alerts, so this
                            // child is posted silently.
                            notiBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);

                            try {
                                final Notification notification = notiBuilder.build();
                                // Sound, vibration and light settings are applied to the built
                                // Notification before it is posted. The summary is then added only
                                // if it isn't already active. Any failure here drops both without
                                // notice.
                                applyNotificationSettings(ctx, notification);
                                notiMgr.notify(pkgName.hashCode(), notification);
                                postSummaryNotification(ctx, notiMgr, pendingIntent);
                            } catch (Exception e) {
                                //do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the event code to logging and follow-up work. 1 (added) and 3 or 4 (replaced) try a
     * root auto-move and return its AppEntry. 2 (uninstalled) updates size data and returns null,
     * as does any other code. The replace log line is skipped for this app's own package.
     */
    public static AppEntry onPackageEvent(Context ctx, int event, String pkgName) {
        AppEntry app = null;
        if (1 == event) {
            AppCrashHandler.isFeatureEnabled(ctx, pkgName + " added");
            app = autoMovePackage(ctx, pkgName);
        } else if ((3 == event)
                || (4 == event)
        ) {
            if (!ctx.getPackageName().equals(pkgName)) {
                AppCrashHandler.isFeatureEnabled(ctx, pkgName + " replaced");
            }
            app = autoMovePackage(ctx, pkgName);
        } else if (2 == event) {
            AppCrashHandler.isFeatureEnabled(ctx, pkgName + " uninstalled");
            AppSizeCalc.onPackageChanged(ctx, pkgName);
        }
        return app;
    }

    /**
     * Acts only from API 25 (N_MR1), the same level at which clearNotification and
     * postSummaryNotification manage the summary.
     */
    public static void cancelSummaryNotification(final Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                final NotificationManager notiMgr = (NotificationManager) ctx
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (null != notiMgr) {
                    notiMgr.cancel(107);
                }
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * Changes an already built Notification in place from preferences. notify_vibrate (default on)
     * adds default vibration. notify_light (default off) turns on a blue LED, 300 ms on and 1000
     * ms off.
     */
    public static void applyNotificationSettings(Context ctx, Notification notification) {
        if (SettingsFragment.getAppPreferences(ctx).getBoolean("notify_vibrate", true)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (SettingsFragment.getAppPreferences(ctx).getBoolean("notify_light", false)) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.ledARGB = Color.BLUE;
            notification.ledOnMS = 300;
            notification.ledOffMS = 1000;
        }

        final Uri sound = PrefWnd.getNotifyRingtone(ctx);
        // A null ringtone means silence: the default-sound bit is cleared and sound and
        // audioAttributes are nulled, so nothing from the builder defaults still plays.
        if (null == sound) {
            notification.defaults &= ~Notification.DEFAULT_SOUND;
            notification.sound = null;
            notification.audioAttributes = null;
        } else {
            notification.sound = sound;
        }
    }

    /**
     * Posts the group summary with id 107 in move_apps_g, reusing the PendingIntent of the child
     * just posted, unless a 107 notification is already active. If reading the active list fails,
     * it falls through and posts anyway; notify with the same id replaces the old summary rather
     * than adding a second one.
     */
    public static void postSummaryNotification( final Context ctx, NotificationManager notiMgr, final PendingIntent pendingIntent)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && NotificationChannels.notificationsEnabled(ctx)) {
            try {
                StatusBarNotification[] actNotis = null;
                try {
                    actNotis = notiMgr.getActiveNotifications();
                } catch (Exception e) {
                    ActivityProvider.logError("getActiveNotifications", e);
                }
                if (null != actNotis) {
                    for (final StatusBarNotification actNoti: actNotis) {
                        if ((null != actNoti)
                                && (actNoti.getId() == 107)
                        ) {
                            //summary notification already exists
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                //do nothing
            }
            final NotificationCompat.Builder builder = new NotificationCompat
                    .Builder(ctx, NotificationChannels.ensureChannelFor(ctx, "move_apps"));
            builder.setColor(AdsUtil.getDefaultColor(ctx));
            builder.setSmallIcon(R.drawable.ic_w_mobile_data3);
            builder.setAutoCancel(true);
            builder.setContentTitle(ctx.getString(R.string.System_msg_sys_movable_noti));
            builder.setContentIntent(pendingIntent);
            builder.setGroup("move_apps_g");
            builder.setGroupSummary(true);

            try {
                final Notification notification = builder.build();
                applyNotificationSettings(ctx, notification);
                notiMgr.notify(107, notification);
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * Root auto-move runs only when both the root mover and the root_auto_move preference are on,
     * and then only if AdsState shows a purchase or ads are not enabled; otherwise it logs error
     * and returns null. Past those gates, the looked-up AppEntry is returned whether or not a move
     * starts. Each check below logs why a package is skipped, including this app itself.
     */
    public static AppEntry autoMovePackage(Context ctx, String pkgName)
    {
        AppEntry app = null;
        if (PrefWnd.isRootAppMoverEnabled(ctx)
                && SettingsFragment.getAppPreferences(ctx).getBoolean("root_auto_move", false)
        ) {
            AppCrashHandler.isFeatureEnabled(ctx, "root auto move for " + pkgName);
            if (AdsState.INSTANCE.purchased.get() || !AdsState.INSTANCE.enabled.get()) {
                app = AppEntry.fromPackageName(ctx, pkgName);
                if (null == app) {
                    AppCrashHandler.isFeatureEnabled(ctx, "=> error, app is null");
                }
                else if (!app.canMoveToSd()) {
                    AppCrashHandler.isFeatureEnabled(ctx, "=> ignored: non-movable");
                }
                else if (app.onExternalStorage) {
                    AppCrashHandler.isFeatureEnabled(ctx, "=> ignored: installed on sd");
                }
                else if (ctx.getPackageName().equals(pkgName)) {
                    AppCrashHandler.isFeatureEnabled(ctx, "=> ignored: not auto move myself");
                }
                else if (PrefWnd.isPinned(ctx, pkgName)) {
                    AppCrashHandler.isFeatureEnabled(ctx, "=> ignored: in the ignored list");
                }
                else if (SettingsFragment.getAppPreferences(ctx).getBoolean("hide_no_move2sd_apps", false)
                        && (app.componentFlags != 0)
                ) {
                    AppCrashHandler.isFeatureEnabled(ctx, "=> ignored: not recommend to move");
                }
                else {
                    //assume that pkg exist and can be moved
                    final ArrayList<String> ppkgList = new ArrayList<>(1);
                    final ArrayList<String> labelList = new ArrayList<>(1);
                    final long TIMEOUT = 10000L;

                    ppkgList.add(pkgName);
                    labelList.add(app.label);
                    AppCrashHandler.isFeatureEnabled(ctx, "=> start to move " + pkgName);
                    // The one-element package and label lists go to AppMoverTask on the
                    // background dispatcher, with 10000 as its timeout.
                    CoroutineLauncher.launch(AppScope.scope, AppDispatchers.background, 0,
                            new AppMoverTask(TIMEOUT, ctx, ppkgList, labelList, true, false, null), 2);
                }
            }
            else {
                AppCrashHandler.isFeatureEnabled(ctx, "=> error");
            }
        }
        return app;
    }

    //event: 1 added, 2 removed, 3 and 4 replaced (4: same version)
    public final void onPackageChanged(Context ctx, int event, String pkgName)
    {
        // All notification work runs inside one try that swallows every Throwable, so a failure
        // there still lets the size-cache update below run.
        AppEntry app = null;
        try {
            app = onPackageEvent(ctx, event, pkgName);
            // If the hash of the encoded signature differs from the fixed value (the same check as
            // MyAppsDb.updateLicenseState), the ad state is marked failed. That state then blocks
            // root auto-move in autoMovePackage.
            if (PackageUtils.isBuildTagCached()
                    && Base64Codec.encode(PackageUtils.getSignatureBytes(ctx)).hashCode() != -1935103107) {
                AdsState.INSTANCE.enabled.set(true);
                AdsState.INSTANCE.adFree.set(false);
                AdsState.INSTANCE.purchased.set(false);
            }
            // The notification path goes on only when signHash is -80 or Integer.MIN_VALUE. For
            // example, a hashCode of -180 gives -80 and continues, 180 gives 80 and returns, and a
            // missing signature gives 999 and returns. This return leaves the whole method, so the
            // size-cache update and broadcasts below are skipped too.
            if (PrefWnd.showNotification(ctx)) {
                final Signature signature = PackageInfoUtils.getSignature(
                        PackageUtils.getPackageManager(ctx), ctx.getPackageName());
                final int signHash;
                if (signature == null) {
                    signHash = 999;
                } else {
                    signHash = signature.hashCode() % 100;
                }
                if ((signHash != Integer.MIN_VALUE) && (signHash != -80)) {
                    return;
                }
                // Event 4 reaches notifyMovable with is_replacing true, so a same-version replace
                // is logged and skipped. Event 2 only clears that package's notification.
                switch (event) {
                    case 1:
                        notifyMovable(ctx, pkgName, app, false);
                        break;
                    case 2:
                        //other apps uninstalled
                        clearNotification(ctx, pkgName);
                        break;
                    case 3:
                    case 4:
                        notifyMovable(ctx, pkgName, app, (4 == event));
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable t) {
            //do nothing
        }

        final PackageSizeCache pkgSizeCache = NetworkUtils.getInstance().helper;
        // Events 1 and 3 drop the package from the size cache and send PkgChanged to this app
        // only. Event 4 (same-version replace) leaves the cache alone and sends nothing.
        switch (event) {
            case 3 :
            case 1 :
                pkgSizeCache.removePackage(ctx, pkgName);

                final Intent intent = new Intent("com.lorsaza.gphone.app2sd.PkgChanged");
                intent.setPackage(ctx.getPackageName());
                Base64Codec.sendBroadcastIntent(ctx, intent);
                break;
            case 2 :
            {
                //just remove, no need to rescan
                if (!pkgSizeCache.loading) {
                    final AppEntry removed = (AppEntry) pkgSizeCache.packages.remove(pkgName);
                    pkgSizeCache.scheduleCleanup();
                    if (null != removed) {
                        AppSizeCalc.updatePackageSizes(ctx, pkgName);
                    }
                }
                final Intent intent2 = new Intent("com.lorsaza.gphone.app2sd.PkgRemoved");
                intent2.setPackage(ctx.getPackageName());
                Base64Codec.sendBroadcastIntent(ctx, intent2);
            }
                break ;
            default:
                break ;
        }
    }

}
