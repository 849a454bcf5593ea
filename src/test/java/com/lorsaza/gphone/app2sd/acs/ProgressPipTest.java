package com.lorsaza.gphone.app2sd.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchSteps;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** J20: a batch run shows its progress in a picture-in-picture window and closes it when the run ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ProgressPipTest {

    @Test
    public void batchProgressShowsInThePipWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowPictureInPicture(app);
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        // a force-stop run by the accessibility service
        BatchSteps.settingsOnDevice(app);
        BatchSteps.accessibilityServiceOn(app);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0).commit();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        unnamed.ViewBinder.startForceStop(host, new ArrayList<>(java.util.Arrays.asList("com.example.notes", "com.example.weather")), -1);
        org.robolectric.android.controller.ActivityController<BatchForceStopAppsWnd> c =
                Robolectric.buildActivity(BatchForceStopAppsWnd.class, shadowOf(host).getNextStartedActivity()).setup();
        BatchForceStopAppsWnd batch = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the run starts and takes its first app (BatchTaskListActivity.processNextPkg)
        batch.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> pipStarts = new ArrayList<>();
        for (Intent next = shadowOf(batch).getNextStartedActivity(); next != null; next = shadowOf(batch).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(AutoAccessPipWnd.class.getName())) pipStarts.add(0, next);
        }
        Intent open = pipStarts.isEmpty() ? null : pipStarts.get(0);
        assertNotNull(open);
        assertEquals(AutoAccessPipWnd.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra(AutoAccessPipWnd.EXTRA_COMMAND, 0));
        Intent progress = pipStarts.get(1);
        assertEquals(2, progress.getIntExtra(AutoAccessPipWnd.EXTRA_COMMAND, 0));

        // with "modify system settings" allowed, the window pins the screen's rotation while auto-rotate is on
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
        org.robolectric.android.controller.ActivityController<AutoAccessPipWnd> pc = Robolectric.buildActivity(AutoAccessPipWnd.class, progress).setup();
        AutoAccessPipWnd pip = pc.get();
        assertEquals(0, android.provider.Settings.System.getInt(app.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION));
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(pip.getWindow().getDecorView(), shown);
        // it reads "1 / 2": the count before the total
        assertTrue(shown.toString(), shown.contains("1") && shown.indexOf("/ 2") == shown.indexOf("1") + 1 && shown.contains("Notes") && shown.contains("Freeze apps"));
        // its views carry the release build's ids, which the first commit's ViewSupplier reads
        for (int id : new int[]{2131296629, 2131297870, 2131297531, 2131297653, 2131297657, 2131297853}) assertNotNull(pip.findViewById(id));
        assertTrue(AutoAccessPipWnd.isVisible);
        assertTrue("the window is in picture-in-picture", pip.isInPictureInPictureMode());
        // the dark theme switching on mid-run (e.g. with battery saver) keeps the window: made again, its close would
        // bring the batch window back to the top, closing the App info page that the service works on
        android.content.res.Configuration night = new android.content.res.Configuration(pip.getResources().getConfiguration());
        night.uiMode = android.content.res.Configuration.UI_MODE_TYPE_NORMAL | android.content.res.Configuration.UI_MODE_NIGHT_YES;
        pc.configurationChange(night);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(batch).getNextStartedActivity());

        // the run ends as the service reports each app done: the window is told to close a second later
        for (int i = 0; i < 2; i++) {
            c.pause().stop();
            AutoAccessSrvc.setResultState(app, 3);
            AutoAccessSrvc.setCmd(1, app, false);
            AutoAccessSrvc.sendFinishedBroadcast(app, true, false);
            c.restart().resume();
            for (int t = 0; t < 15; t++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            if (i > 0) continue;
            // the next app's progress starts the shown (single-task) window again, which takes it
            for (Intent next = shadowOf(batch).getNextStartedActivity(); next != null; next = shadowOf(batch).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(AutoAccessPipWnd.class.getName())) pc.newIntent(next);
            }
            shown.clear();
            TestDevice.collectText(pip.getWindow().getDecorView(), shown);
            assertTrue(shown.toString(), shown.contains("2") && shown.contains("Weather"));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue("the PiP window closes", pip.isFinishing());
        // closed, it gives auto-rotate back
        pc.pause().stop().destroy();
        assertEquals(1, android.provider.Settings.System.getInt(app.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION));

        // the user closes a PiP window mid-run: the service's command (clear cache) ends
        AutoAccessSrvc.setCmd(2, app, false);
        AutoAccessPipWnd closed = Robolectric.buildActivity(AutoAccessPipWnd.class, progress).setup().get();
        closed.onPictureInPictureModeChanged(false, app.getResources().getConfiguration());
        assertEquals(1, AutoAccessSrvc.getCmd(app));
        assertTrue(closed.isFinishing());
    }

    @Test
    public void noWindowForAFinishedCountOrWithoutPictureInPicture() {
        Application app = RuntimeEnvironment.getApplication();
        ClearAppsCacheWnd batch = Robolectric.buildActivity(ClearAppsCacheWnd.class,
                new Intent(app, ClearAppsCacheWnd.class)).setup().get();
        shadowOf(batch).clearNextStartedActivities();
        // Android 10+ without picture-in-picture: no progress window at all
        PersistentWaitToastSrvc.show(batch);
        PersistentWaitToastSrvc.updateProgress(batch, 1, 2, "Clearing cache", "Notes");
        assertEquals(null, shadowOf(batch).getNextStartedActivity());

        // with it: the end of a run (count above total) does not open a window that is not showing
        allowPictureInPicture(app);
        PersistentWaitToastSrvc.updateProgress(batch, 3, 2, null, null);
        assertEquals(null, shadowOf(batch).getNextStartedActivity());
    }

    /** Before Android 10 the progress shows in the app's overlay window, whose line reads the step and the app as plain text. */
    @Test
    public void overlayProgressBeforeAndroid10ReadsTheStepAndTheAppAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
        ShadowSettings.setCanDrawOverlays(true);
        ClearAppsCacheWnd batch = Robolectric.buildActivity(ClearAppsCacheWnd.class,
                new Intent(app, ClearAppsCacheWnd.class)).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            PersistentWaitToastSrvc.show(batch);
            Intent start = shadowOf(app).getNextStartedService();
            assertNotNull(start);
            PersistentWaitToastSrvc overlay = Robolectric.buildService(PersistentWaitToastSrvc.class, start).create().startCommand(0, 1).get();
            PersistentWaitToastSrvc.updateProgress(batch, 1, 2, "Clearing cache", "Notes");
            assertEquals("Clearing cache: Notes", overlay.msgView.getText().toString());
            // its Cancel ends the accessibility service's command (clear cache)
            AutoAccessSrvc.setCmd(2, app, false);
            overlay.cancelButton.performClick();
            assertEquals(1, AutoAccessSrvc.getCmd(app));
            assertEquals("the overlay hides", PersistentWaitToastSrvc.ACTION_HIDE, shadowOf(app).getNextStartedService().getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Picture-in-picture taken back while the batch window is open: its run asks for it again, and goes on once given back. */
    @Test
    public void pictureInPictureTakenBackIsAskedForAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowPictureInPicture(app);
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);
        BatchSteps.accessibilityServiceOn(app);
        ShadowSettings.setCanDrawOverlays(false);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0).commit();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        unnamed.ViewBinder.startForceStop(host, new ArrayList<>(java.util.Arrays.asList("com.example.notes")), -1);
        org.robolectric.android.controller.ActivityController<BatchForceStopAppsWnd> c =
                Robolectric.buildActivity(BatchForceStopAppsWnd.class, shadowOf(host).getNextStartedActivity()).setup();
        BatchForceStopAppsWnd batch = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);

        batch.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(batch).getNextStartedActivity();
        assertEquals(com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd.class.getName(), ask.getComponent().getClassName());
        // the picture-in-picture grant, not the permission to draw over other apps, which this path does not use
        assertEquals(java.util.Arrays.asList("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE"),
                java.util.Arrays.asList(ask.getStringArrayExtra(com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd.EXTRA_PERMISSIONS)));

        shadowOf(ops).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // the window takes the permission window's result as it comes back to the front
        c.pause();
        shadowOf(batch).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent());
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        boolean pipStarted = false;
        for (Intent next = shadowOf(batch).getNextStartedActivity(); next != null; next = shadowOf(batch).getNextStartedActivity()) {
            pipStarted |= next.getComponent() != null && next.getComponent().getClassName().equals(AutoAccessPipWnd.class.getName());
        }
        assertTrue("the run goes on in the picture-in-picture window", pipStarted);
    }

    /**
     * The tap tip shown over App info goes when the user is back: the overlay one, and on Android 10+ with
     * picture-in-picture its picture-in-picture window.
     */
    @Test
    public void theTapTipGoesOnTheWayBackInTheOverlayAndInPictureInPicture() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd.getRequiredPermissions());
        com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.toastShowing = null;
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.showToast(host, "Tap Force stop");
        org.robolectric.android.controller.ServiceController<com.lorsaza.gphone.app2sd.main.PersistentToastSrvc> overlay =
                Robolectric.buildService(com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(overlay.get().toastLayout.isAttachedToWindow());
        com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.hideToast(host);
        overlay.withIntent(java.util.Objects.requireNonNull(shadowOf(app).getNextStartedService(), "the hide is sent to the overlay")).startCommand(0, 2);
        assertTrue("the overlay tip goes", !overlay.get().toastLayout.isAttachedToWindow());

        allowPictureInPicture(app);
        com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.showToast(host, "Tap Force stop");
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd.class.getName(), open.getComponent().getClassName());
        com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd tip = Robolectric.buildActivity(com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd.class, open).setup().get();
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(tip.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Tap Force stop"));
        com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.hideToast(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the tip window closes", tip.isFinishing());
    }

    /** A device with picture-in-picture, which the app may use. */
    static void allowPictureInPicture(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }
}
