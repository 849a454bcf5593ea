package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.MoveNotifier;

/**
 * J42: a newly installed app that can move to the SD card gets a notification; its tap opens NotiWnd, which
 * offers the movable apps for a batch move and then opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class MovableAppNotificationTest {

    @Test
    public void movableNewAppIsNotifiedAndTheTapOffersTheMove() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installMovable(app, "com.example.game", "Game");
        idle(1);

        // the package receiver's notice for an added app (after its signature check); the process's record of the
        // channels it made is cleared, as the notification manager is for each test
        unnamed.NotificationChannels.channelIds = null;
        MoveNotifier.notifyMovable(app, "com.example.game", null, false);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(nm).getNotification("com.example.game".hashCode());
        assertNotNull("a notification for the movable app", posted);
        assertTrue("the notice vibrates (the vibrate setting is on by default)",
                nm.getNotificationChannel(posted.getChannelId()).shouldVibrate());
        String title = String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertTrue(title, title.startsWith("Game can be moved"));
        assertNotNull("the group summary", shadowOf(nm).getNotification(107));

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotiWnd.class.getName(), tap.getComponent().getClassName());
        ActivityController<NotiWnd> noti = Robolectric.buildActivity(NotiWnd.class, tap).create();
        // the wait while the installed apps are read names that job
        noti.get().getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.Fragment wait = noti.get().getSupportFragmentManager().findFragmentByTag(unnamed.ProgressDialogFragment.TAG);
        assertEquals("Loading apps", String.valueOf(wait.requireArguments().getCharSequence(unnamed.ProgressDialogFragment.EXTRA_TITLE)));
        noti.start().postCreate(null).resume().visible();
        Intent batch = null;
        long start = System.nanoTime();
        for (int i = 0; batch == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
            batch = shadowOf(noti.get()).getNextStartedActivity();
        }
        assertNotNull("the tap offers the batch move", batch);
        assertEquals(BatchMoveAppsWnd.class.getName(), batch.getComponent().getClassName());
        ArrayList<String> offered = batch.getStringArrayListExtra(BatchMoveAppsWnd.PKG_NAMES_KEY);
        assertTrue(String.valueOf(offered), offered.contains("com.example.game"));
        assertFalse("to the SD card", batch.getBooleanExtra(BatchMoveAppsWnd.MOVE_TO_SD_KEY, true));

        // the batch move ends: the main screen opens
        noti.pause();
        shadowOf(noti.get()).receiveResult(batch, Activity.RESULT_OK, null);
        noti.resume();
        idle(1);
        assertTrue(noti.get().isFinishing());
        Intent main = shadowOf(noti.get()).getNextStartedActivity();
        assertEquals(unnamed.NetworkUtils.getInstance().mainActivity.getName(), main.getComponent().getClassName());
    }

    /**
     * An app whose widget (or other part) stops working on the SD card gets an explanation first; "Uninstall" there
     * uninstalls the app and ends the notice, without going on to the app's info screen.
     */
    @Test
    public void uninstallOnTheExplanationEndsTheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installMovable(app, "com.example.game", "Game");
        // the app has a widget (component flag 1)
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.game");
        android.content.pm.ActivityInfo widget = new android.content.pm.ActivityInfo();
        widget.name = "com.example.game.Widget";
        widget.packageName = info.packageName;
        widget.applicationInfo = info.applicationInfo;
        widget.metaData = new android.os.Bundle();
        widget.metaData.putInt("android.appwidget.provider", 1);
        info.receivers = new android.content.pm.ActivityInfo[] {widget};
        // the move batch (to the SD card, run by hand) explains first what the move breaks
        ActivityController<BatchMoveAppsWnd> batch = Robolectric.buildActivity(BatchMoveAppsWnd.class, ClearAppsCacheTest.startedBy(
                host -> BatchMoveAppsWnd.launchBatchMove(host, new ArrayList<>(java.util.Arrays.asList("com.example.game")), false, -1, false))).setup();
        BatchSteps.idle(500);
        java.util.List<Intent> started = BatchSteps.recordStarts();
        batch.get().fab.performClick();
        BatchSteps.answerDialog(batch.get(), R.id.rb_zero);
        BatchSteps.followRun(batch, Activity.RESULT_CANCELED);
        Intent explanation = started.stream().filter(i -> i.getComponent() != null
                && NotiWnd.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
        assertNotNull("the batch explains first", explanation);
        ActivityController<NotiWnd> noti = Robolectric.buildActivity(NotiWnd.class, explanation).setup();
        idle(5);
        Intent explain = shadowOf(noti.get()).getNextStartedActivity();
        assertEquals(AboutWnd.class.getName(), explain.getComponent().getClassName());
        ActivityController<AboutWnd> about = Robolectric.buildActivity(AboutWnd.class, explain).setup();
        about.get().findViewById(R.id.btn_uninstall).performClick();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, shadowOf(about.get()).getNextStartedActivity().getAction());
        assertTrue(about.get().isFinishing());

        noti.pause();
        shadowOf(noti.get()).receiveResult(explain, shadowOf(about.get()).getResultCode(), null);
        noti.resume();
        idle(1);
        assertTrue(noti.get().isFinishing());
        assertNull(shadowOf(noti.get()).getNextStartedActivity());
    }

    @Test
    public void noticeRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installMovable(app, "com.example.game", "Game");
        TestDevice.install(app, "com.example.notes", "Notes"); // internal only: not movable
        idle(1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("show_notification", true).commit();

        // the package receiver posts nothing for an unsigned build: its signature check stays in force
        new MoveNotifier().onPackageChanged(app, 1, "com.example.game");
        idle(1);
        assertEquals(0, shadowOf(nm).size());

        // an app that cannot move is not notified
        MoveNotifier.notifyMovable(app, "com.example.notes", null, false);
        assertEquals(0, shadowOf(nm).size());

        // clearing the last movable app's notice also clears the group summary
        MoveNotifier.notifyMovable(app, "com.example.game", null, false);
        assertEquals(2, shadowOf(nm).size());
        MoveNotifier.clearNotification(app, "com.example.game");
        assertEquals(0, shadowOf(nm).size());
    }

    /** An app whose manifest lets it install on external storage. */
    static void installMovable(Application app, String pkg, String label) throws Exception {
        TestDevice.install(app, pkg, label);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).installLocation = PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
