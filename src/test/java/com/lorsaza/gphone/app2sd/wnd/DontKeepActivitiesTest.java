/*
 * Robolectric tests of the warning shown before an automated batch when the global
 * always-finish-activities setting is on. In the first test the force-stop batch window starts
 * OpenDlgWnd for a result; the dialog's positive button starts developer options for a result, and
 * on return OpenDlgWnd finishes with RESULT_OK. Handing that OK back to the batch window, with the
 * setting now off, lets the batch go on to the app's info screen. The second test covers the
 * setting off (nothing is started), the negative button (RESULT_CANCELED) and an unknown dialog
 * type.
 */
package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.lorsaza.gphone.app2sd.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** J29: before an automated batch the app warns when "Don't keep activities" is on and opens developer options. */
@RunWith(RobolectricTestRunner.class)
public class DontKeepActivitiesTest {

    @Test
    @org.robolectric.annotation.Config(shadows = com.lorsaza.gphone.app2sd.TestDevice.PlayServicesOnDevice.class,
            instrumentedPackages = "com.google.android.gms.common")
    public void warningOpensDeveloperOptionsAndReportsOkOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A value of 1 is "Don't keep activities" on; it must stay set until the dialog has come
        // back, as it is turned off only before the caller gets its result.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1);
        // Theme "0" is what the dark-theme check on the dialog below relies on.
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("app_theme2", "0").commit();
        // a force-stop run by the accessibility service
        com.lorsaza.gphone.app2sd.TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);
        BatchSteps.accessibilityServiceOn(app);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batch_task_clear_cache_mode", 0).commit();
        ActivityController<BatchForceStopAppsWnd> c = BatchRulesTest.forceStop(app, "com.example.notes");
        BatchForceStopAppsWnd caller = c.get();
        // Gives the batch window time to load its list before the button is clicked.
        BatchSteps.idle(500);

        caller.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(OpenDlgWnd.class.getName(), asked.intent.getComponent().getClassName());
        // 7 is the request code the batch window passes; the OK is later delivered to it under
        // this same intent.
        assertEquals(7, asked.requestCode);

        // Builds the dialog window from the very intent the caller started, as the system would.
        ActivityController<OpenDlgWnd> dlg = Robolectric.buildActivity(OpenDlgWnd.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) dlg.get().getSupportFragmentManager().findFragmentByTag("dont_kill_act_dlg");
        assertNotNull("the warning dialog is shown", shown);
        AlertDialog alert = (AlertDialog) shown.getDialog();
        TextView msg = alert.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.msg_not_finish_activity), msg.getText().toString());
        // The fallback passed is true, so false here means the theme itself sets isLightTheme to
        // false.
        assertFalse("dark, as the app theme is set", com.google.android.material.resources.MaterialAttributes.resolveBoolean(
                alert.getContext(), androidx.appcompat.R.attr.isLightTheme, true));
        // system colours are on by default: their layer lies over this window too, as over every window
        String styles = String.join(" ", (String[]) org.robolectric.util.ReflectionHelpers.callInstanceMethod(dlg.get().getTheme(), "getTheme"));
        assertTrue(styles, styles.contains("style/ThemeOverlay.Material3.DynamicColors.Dark"));

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(dlg.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, settings.intent.getAction());
        // 100 is the dialog window's own request code for the developer options screen.
        assertEquals(100, settings.requestCode);

        // back from developer options: the batch may go on
        dlg.pause().stop();
        // Developer options answers RESULT_CANCELED, yet the window still reports RESULT_OK below,
        // so the result code it gets is not what decides.
        shadowOf(dlg.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        dlg.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back from developer options finishes the dialog window instead of showing the
        // warning again.
        assertTrue(dlg.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dlg.get()).getResultCode());
        // the user turned the option off there: handed the OK, the batch goes on with the app's info page
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        // The caller is sent to the back and brought forward around receiveResult, as happens when
        // a started screen closes.
        c.pause().stop();
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, null);
        c.restart().resume();
        // The batch posts its next steps with delays, so the looper is run on for a second.
        BatchSteps.idle(1000);
        assertEquals("com.example.notes", BatchForceStopTest.nextAppInfo(caller));
    }

    @Test
    public void noWarningWhenOffAndCancelKeepsTheBatchBack() {
        Application app = RuntimeEnvironment.getApplication();
        AboutWnd caller = Robolectric.buildActivity(AboutWnd.class).setup().get();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        // With the setting at 0 the check returns false and starts nothing, so the caller can
        // begin the batch at once.
        assertFalse(OpenDlgWnd.startForResultIfNeeded(caller, 7));
        assertNull(shadowOf(caller).getNextStartedActivityForResult());

        // the user cancels the warning: the caller gets RESULT_CANCELED
        Intent warn = new Intent(app, OpenDlgWnd.class).putExtra("dt", 1);
        // Type 1 in the "dt" extra is the "Don't keep activities" warning.
        ActivityController<OpenDlgWnd> dlg = Robolectric.buildActivity(OpenDlgWnd.class, warn).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) dlg.get().getSupportFragmentManager().findFragmentByTag("dont_kill_act_dlg");
        ((AlertDialog) shown.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dlg.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dlg.get()).getResultCode());
        // Cancelling must not open developer options.
        assertNull(shadowOf(dlg.get()).getNextStartedActivityForResult());

        // an unknown dialog type closes at once
        ActivityController<OpenDlgWnd> other = Robolectric.buildActivity(OpenDlgWnd.class,
                new Intent(app, OpenDlgWnd.class).putExtra("dt", 2)).setup();
        // A type other than 1 shows no dialog and finishes during setup.
        assertTrue(other.get().isFinishing());
    }
}
