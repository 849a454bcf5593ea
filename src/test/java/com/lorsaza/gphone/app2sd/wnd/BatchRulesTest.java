/*
 * Checks the rules the batch force-stop window keeps, each test building a fresh window through
 * forceStop. The int stored under batch_task_clear_cache_mode drives both the mode line's text and
 * whether the run button asks first. The package list drops the app itself and names that are not
 * installed, and an app flagged stopped cannot be ticked. The super-fast box follows the shared
 * AdsState purchase flag, and an empty selection starts nothing. AdsState is a singleton shared
 * across tests, so the paid test sets purchased back to false when it ends.
 */
package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Rules of the batch windows: run modes, the force-stop list, and the super-fast gate for unpaid users. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchRulesTest {

    /** The force-stop window as the app's force-stop action opens it for the packages. */
    static ActivityController<BatchForceStopAppsWnd> forceStop(Application app, String... pkgs) {
        // The intent captured from the app's own force-stop call is the one the window is built
        // and set up with, so the window starts exactly as that action would start it.
        return Robolectric.buildActivity(BatchForceStopAppsWnd.class, ClearAppsCacheTest.startedBy(
                host -> unnamed.ViewBinder.startForceStop(host, new ArrayList<>(Arrays.asList(pkgs)), -1))).setup();
    }

    @Test
    public void runModeChoicesAreStoredAndAManualModeRunsWithoutAsking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);
        // The mode choices are read back from the default preferences, the same store
        // autoRunWindow in the force-stop tests writes to.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ActivityController<BatchForceStopAppsWnd> c = forceStop(app, "com.example.notes");
        BatchForceStopAppsWnd wnd = c.get();
        BatchSteps.idle(300);
        View modeLine = wnd.findViewById(R.id.clear_cache_mode_container);
        org.junit.Assert.assertNotNull("the run button shows its icon", wnd.fab.getDrawable());

        // Each pair is a radio button id and the int it must store. For example, rb_one stores 2
        // and leaves the super-fast box enabled, while rb_zero stores 1 and disables it, since the
        // check expects enabled exactly when the value is not 1.
        int[][] choices = {{R.id.rb_one, 2}, {R.id.rb_donot_ask, 0}, {R.id.rb_zero, 1}};
        for (int[] choice : choices) {
            modeLine.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The choice's label is read before the answer, so the later startsWith check compares
            // the mode line with the words the dialog showed for that choice.
            String named = ((android.widget.TextView) ((androidx.fragment.app.DialogFragment) wnd.getSupportFragmentManager()
                    .findFragmentByTag(unnamed.ModePermissionDialog.TAG)).getDialog().findViewById(choice[0])).getText().toString();
            BatchSteps.answerDialog(wnd, choice[0]);
            assertEquals(choice[1], prefs.getInt("batch_task_clear_cache_mode", -1));
            assertEquals(BatchTaskPrefWnd.getClearCacheSummary(wnd), wnd.modeText.getText().toString());
            // the mode line reads the mode as the dialog named the choice
            assertTrue(named, wnd.modeText.getText().toString().startsWith(named));
            // the super-fast box only goes with automatic access
            assertEquals(choice[1] != 1, wnd.autoAccessCheckBox.isEnabled());
        }

        // "ask every time": the run button asks first, in the clear-cache mode dialog
        modeLine.performClick();
        // The loop left 1 stored, because rb_zero came last. Choosing rb_one here stores 2, the
        // mode under which the run button must ask first.
        BatchSteps.answerDialog(wnd, R.id.rb_one);
        wnd.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment)
                wnd.getSupportFragmentManager().findFragmentByTag(unnamed.ModePermissionDialog.TAG);
        android.widget.TextView askTitle = ask.getDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Clear cache", askTitle.getText().toString());
        // The question is dismissed and the looper idled so the fragment is gone. Otherwise the
        // later check that no dialog carries this tag would find this one.
        ask.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        modeLine.performClick();
        BatchSteps.answerDialog(wnd, R.id.rb_zero);

        // manual is remembered: the run button starts at once, with no question
        shadowOf(app).grantPermissions(RuntimePermissionsWnd.getRequiredPermissions());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        wnd.fab.performClick();
        assertTrue(wnd.getSupportFragmentManager().findFragmentByTag(unnamed.ModePermissionDialog.TAG) == null);
        Intent first = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, first.getAction());
        assertEquals("com.example.notes", first.getData().getSchemeSpecificPart());
    }

    @Test
    public void forceStopListsOtherKnownAppsAndStoppedOnesCannotBeTicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.radio", "Radio");
        // Setting FLAG_STOPPED on the installed radio package makes it count as already stopped.
        // Its row, at position 1, must then have its check box disabled.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.radio").applicationInfo.flags |=
                android.content.pm.ApplicationInfo.FLAG_STOPPED;

        // The window is handed its own package, an uninstalled name, and two installed apps. Only
        // the two installed ones remain, and they come back as notes then radio, not in the order
        // given.
        BatchForceStopAppsWnd wnd = forceStop(app, app.getPackageName(), "com.example.gone", "com.example.radio", "com.example.notes").get();
        BatchSteps.idle(300);
        // never itself, and nothing that is not installed
        assertEquals(Arrays.asList("com.example.notes", "com.example.radio"), wnd.allPkgs);
        RecyclerView list = wnd.recyclerView;
        // A detached RecyclerView makes no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.batch_task_check).isEnabled());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.batch_task_check).isEnabled());
        assertEquals(wnd.systemAppLabel, wnd.getTaskTitle(wnd.taskMap.get("com.example.radio")));
    }

    @Test
    public void superFastModeNeedsThePaidVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        unnamed.AdsState ads = unnamed.AdsState.INSTANCE;
        // Precondition: ads are on and nothing is purchased. The unpaid checks below rely on this
        // default state.
        assertTrue(ads.enabled.get() && !ads.purchased.get());

        // switched on earlier: an unpaid start turns it off again
        AutoAccessSrvc.setSfmEnabled(app, true);
        BatchForceStopAppsWnd wnd = forceStop(app, "com.example.notes").get();
        BatchSteps.idle(300);
        assertFalse(wnd.autoAccessCheckBox.isChecked());
        assertFalse(AutoAccessSrvc.isSfmEnabled(app));

        // ticking it as an unpaid user leads to the upgrade notice, not to the mode
        wnd.autoAccessCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")
                instanceof com.lorsaza.gphone.app2sd.frg.AppListFragment.ConfirmDialog);
        assertFalse(wnd.autoAccessCheckBox.isChecked());
        assertFalse(AutoAccessSrvc.isSfmEnabled(app));

        // the paid version keeps it
        ads.purchased.set(true);
        // The finally block resets the singleton purchase flag even if an assertion fails, so
        // later tests still start unpaid.
        try {
            AutoAccessSrvc.setSfmEnabled(app, true);
            BatchForceStopAppsWnd paid = forceStop(app, "com.example.notes").get();
            BatchSteps.idle(300);
            assertTrue(paid.autoAccessCheckBox.isChecked());
            assertTrue(AutoAccessSrvc.isSfmEnabled(app));
        } finally {
            ads.purchased.set(false);
        }
    }

    @Test
    public void nothingRunsWithoutASelectionAndARowTapOpensThatAppOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.radio", "Radio");
        BatchSteps.settingsOnDevice(app);
        shadowOf(app).grantPermissions(RuntimePermissionsWnd.getRequiredPermissions());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Mode 1 is stored before the window opens, so once apps are selected a run would start
        // without the mode question.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 1).commit();
        BatchForceStopAppsWnd wnd = forceStop(app, "com.example.notes", "com.example.radio").get();
        BatchSteps.idle(300);

        shadowOf(wnd).clickMenuItem(R.id.menu_deselect_all);
        assertFalse(wnd.fab.isEnabled());
        // Calling startPendingTasks directly shows the method itself refuses an empty selection:
        // pendingPkgs stays null and no activity starts, not merely that the button is disabled.
        wnd.startPendingTasks();
        assertTrue(wnd.pendingPkgs == null);
        assertTrue(shadowOf(wnd).getNextStartedActivity() == null);

        shadowOf(wnd).clickMenuItem(R.id.menu_select_all);
        assertTrue(wnd.fab.isEnabled());
        // "Help" in the menu opens the batch window's help page
        assertEquals(AboutWnd.class.getName(), BatchSteps.help(wnd).getComponent().getClassName());

        // a tap on a row opens that app's info, and no run starts
        RecyclerView list = wnd.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 holds radio, following the notes-then-radio order seen in the list test. The
        // row tap opens only that app's info and leaves pendingPkgs null.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent info = shadowOf(wnd).getNextStartedActivity();
        assertEquals("com.example.radio", info.getData().getSchemeSpecificPart());
        assertTrue(wnd.pendingPkgs == null);
        // no run ended, so the window hands its caller no result
        wnd.finish();
        // The first force-stop test finished after a run and got RESULT_OK. Here no run ended, so
        // the code stays RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(wnd).getResultCode());
    }
}
