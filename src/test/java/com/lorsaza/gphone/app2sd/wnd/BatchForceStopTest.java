package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;
import androidx.preference.PreferenceManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.InAppReviewHelper;

/**
 * J8: the batch force-stop window opens the app-info page of each chosen app in turn (no root), by hand or for the
 * accessibility service, which reports each app done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchForceStopTest {

    @Test
    public void forceStopOpensTheAppInfoOfEachAppInTurnThenTheReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);

        Intent start = ClearAppsCacheTest.startedBy(
                host -> unnamed.ViewBinder.startForceStop(host, new ArrayList<>(Arrays.asList("com.example.weather", "com.example.notes")), -1));
        assertEquals(BatchForceStopAppsWnd.class.getName(), start.getComponent().getClassName());

        ActivityController<BatchForceStopAppsWnd> c = Robolectric.buildActivity(BatchForceStopAppsWnd.class, start).setup();
        BatchForceStopAppsWnd wnd = c.get();
        BatchSteps.idle(500);
        assertEquals(Arrays.asList("com.example.notes", "com.example.weather"), wnd.allPkgs);
        List<String> mode = new ArrayList<>(); // the run mode reads under what it is (the row showed the mode alone)
        TestDevice.collectText(wnd.findViewById(R.id.clear_cache_mode_container), mode);
        assertEquals(Arrays.asList("Mode", "Ask every time"), mode);
        // the notice shown while the run's mode is auto access says what the service does (it told the user to tap)
        List<String> notice = new ArrayList<>();
        TestDevice.collectText(((androidx.fragment.app.DialogFragment) wnd.getSupportFragmentManager()
                .findFragmentByTag(BatchForceStopAppsWnd.ni.class.getName())).getDialog().getWindow().getDecorView(), notice);
        assertTrue(notice.toString(), notice.contains("With auto access, the app opens each app's info screen and taps Force stop for you."));

        // the run button asks how to run this time: by hand; the Play review information is still being fetched
        // while the run ends
        InAppReviewHelper.isRequesting = true;
        wnd.fab.performClick();
        BatchSteps.answerDialog(wnd, R.id.rb_zero);
        List<String> opened = BatchSteps.followRun(c, Activity.RESULT_CANCELED);
        assertEquals(Arrays.asList("RuntimePermissionsWnd", "com.example.notes", "com.example.weather"), opened);
        assertTrue(wnd.donePkgs.containsAll(opened.subList(1, 3)));
        assertTrue(wnd.selectedPkgs.isEmpty());
        // with drawing over other apps allowed, the first app's tap tip shows in the app's overlay window
        com.lorsaza.gphone.app2sd.main.PersistentToastSrvc tip = Robolectric.buildService(com.lorsaza.gphone.app2sd.main.PersistentToastSrvc.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        assertTrue(tip.toastLayout.isAttachedToWindow() && app.getString(R.string.force_stop_toast).equals(tip.textView.getText().toString()));

        // then it arrives: the review dialog opens
        InAppReviewHelper.reviewInfo = ReviewInfo.zzc(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), false);
        InAppReviewHelper.isRequesting = false;
        BatchSteps.idle(4000);
        Intent review = shadowOf(wnd).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review == null ? null : review.getComponent().getClassName());
        assertNotNull("the system finds the review window", app.getPackageManager().resolveActivity(review, 0));

        wnd.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
    }

    @Test
    public void withTheAccessibilityServiceOnTheRunOpensEachAppForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BatchForceStopAppsWnd> c = autoRunWindow(app);
        BatchForceStopAppsWnd wnd = c.get();
        BatchSteps.idle(500);
        // the mode row, shared with the clear-cache and move windows, says what auto access does here too
        List<String> mode = new ArrayList<>();
        TestDevice.collectText(wnd.findViewById(R.id.clear_cache_mode_container), mode);
        assertEquals(Arrays.asList("Mode", "Auto access: the app taps through each app info screen for you"), mode);

        wnd.fab.performClick();
        BatchSteps.idle(1000);
        assertEquals("com.example.notes", nextAppInfo(wnd));
        assertEquals(11, AutoAccessSrvc.getCmd(app));

        // the service has force-stopped the app and reports back as it does at the end of its command
        serviceReportsAppDone(c, app);
        assertEquals("com.example.weather", nextAppInfo(wnd));

        // the last app is done too: the run ends with the "task finished" notification the options switched on
        serviceReportsAppDone(c, app);
        assertEquals("Apps stopped: 2.", wnd.messageView.getText().toString());
        android.app.Notification done = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(108);
        assertEquals(app.getString(R.string.task_finished_cap), done.extras.getString(android.app.Notification.EXTRA_TITLE));
    }

    @Test
    public void anAppTheServiceFailsOnEndsTheRunWithItsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BatchForceStopAppsWnd> c = autoRunWindow(app);
        BatchForceStopAppsWnd wnd = c.get();
        BatchSteps.idle(500);
        wnd.fab.performClick();
        BatchSteps.idle(1000);
        assertEquals("com.example.notes", nextAppInfo(wnd));

        // the service cannot find the force-stop button and ends its command failed, as on a device
        c.pause().stop();
        String error = "Failed to find (com.android.settings:id/force_stop_button, [Force stop])";
        AutoAccessSrvc.setError(app, error, false);
        AutoAccessSrvc.setResultState(app, 4);
        AutoAccessSrvc.setCmd(1, app, false);
        AutoAccessSrvc.sendFinishedBroadcast(app, false, false);
        c.restart().resume();
        BatchSteps.idle(1500);
        // "stop when an error occurs" is on by default: the next app is not opened, the error is shown
        assertEquals(null, nextAppInfo(wnd));
        assertEquals(error, wnd.skippedPkgs.get("com.example.notes"));
        androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment)
                wnd.getSupportFragmentManager().findFragmentByTag(unnamed.DialogUtils.class.getName());
        assertNotNull("the run's error shows", shown);
        List<String> text = new ArrayList<>();
        TestDevice.collectText(shown.getDialog().getWindow().getDecorView(), text);
        assertTrue(text.toString(), text.contains(app.getString(R.string.error_title)) && text.contains(error));
    }

    /** Two apps handed to the force-stop window with the accessibility service on and the done notification switched on. */
    private static ActivityController<BatchForceStopAppsWnd> autoRunWindow(Application app) throws Exception {
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);
        BatchSteps.accessibilityServiceOn(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0)
                .putBoolean("batch_task_done_noty", true).commit();
        return BatchRulesTest.forceStop(app, "com.example.weather", "com.example.notes");
    }

    /** With auto access and the service off, the run asks for it; Continue opens the system's list and names the service's entry there. */
    @Test
    public void withTheServiceOffTheRunAsksForItAndNamesItsEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BatchForceStopAppsWnd> c = autoRunWindow(app);
        shadowOf(app.getSystemService(android.view.accessibility.AccessibilityManager.class)).setEnabledAccessibilityServiceList(new ArrayList<>());
        BatchSteps.idle(500);
        c.get().fab.performClick();
        BatchSteps.idle(500);
        ((androidx.fragment.app.DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("oasd")).getDialog()
                .findViewById(android.R.id.button1).performClick();
        BatchSteps.idle(100);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
        // the list shows the service under its own label, not the app's name (the hint said to find "this app")
        CharSequence entry = app.getPackageManager().getServiceInfo(new android.content.ComponentName(app, AutoAccessSrvc.class), 0).loadLabel(app.getPackageManager());
        String hint = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(hint, hint.contains(entry));
    }

    /** Left after a rotation while the service works on an app, the window stops the service's command. */
    @Test
    public void leftAfterARotationMidRunTheServiceCommandStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BatchForceStopAppsWnd> c = autoRunWindow(app);
        BatchSteps.idle(500);
        c.get().fab.performClick();
        BatchSteps.idle(1500);
        assertEquals(11, AutoAccessSrvc.getCmd(app));
        // the device turns while the service force-stops the first app, then the user leaves the window
        c.pause().stop();
        c.recreate();
        c.get().finish();
        c.destroy();
        assertEquals(1, AutoAccessSrvc.getCmd(app));
    }

    /** The service ends its command on the app as on a device: the window is hidden meanwhile, then comes back. */
    private static void serviceReportsAppDone(ActivityController<BatchForceStopAppsWnd> c, Application app) throws Exception {
        c.pause().stop();
        AutoAccessSrvc.setResultState(app, 3);
        AutoAccessSrvc.setCmd(1, app, false);
        AutoAccessSrvc.sendFinishedBroadcast(app, true, false);
        c.restart().resume();
        BatchSteps.idle(1500);
    }

    /** The app whose App info screen the window opened next, skipping its other starts (itself, brought back on top). */
    static String nextAppInfo(Activity wnd) {
        for (Intent next = shadowOf(wnd).getNextStartedActivity(); next != null; next = shadowOf(wnd).getNextStartedActivity()) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction())) return next.getData().getSchemeSpecificPart();
        }
        return null;
    }
}
