package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J14: a batch window in auto-access mode opens its options, where the done notification is switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchTaskPrefTest {

    @Test
    public void optionsOfAnAutoAccessBatchSwitchTheDoneNotificationOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        BatchForceStopAppsWnd wnd = BatchRulesTest.forceStop(app, "com.example.weather").get();
        BatchSteps.idle(500);

        // the mode line: auto access from now on
        wnd.findViewById(R.id.clear_cache_mode_container).performClick();
        BatchSteps.answerDialog(wnd, R.id.rb_donot_ask);
        assertEquals(0, prefs.getInt("batch_task_clear_cache_mode", 2));
        assertEquals(BatchTaskPrefWnd.getClearCacheSummary(wnd), wnd.modeText.getText().toString());
        Menu menu = shadowOf(wnd).getOptionsMenu();
        wnd.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_options).isVisible());
        // its image tells whether the done notification is on
        Drawable notifyOff = menu.findItem(R.id.menu_options).getIcon();
        assertNotNull(notifyOff);

        shadowOf(wnd).clickMenuItem(R.id.menu_options);
        Intent options = shadowOf(wnd).getNextStartedActivity();
        assertEquals(BatchTaskPrefWnd.class.getName(), options.getComponent().getClassName());
        BatchTaskPrefWnd pref = Robolectric.buildActivity(BatchTaskPrefWnd.class, options).setup().get();
        BatchSteps.idle(300);
        SwitchPreferenceCompat done = pref.presenter.getPrefFragment().findPreference("batch_task_done_noty");
        assertFalse(done.isChecked());
        // whether the batch stops at its first error is its menu's item (stop_when_error_move, on): no switch of another key
        assertTrue(menu.findItem(R.id.menu_stop_when_error).isCheckable() && menu.findItem(R.id.menu_stop_when_error).isChecked());
        assertNull(pref.presenter.getPrefFragment().findPreference("stop_when_error_clear_cache"));
        // below Android 8 the options keep a ringtone row: it is laid out as the rows around it
        PreferenceManager manager = pref.presenter.getPrefFragment().getPreferenceManager();
        Preference ringtone = manager.inflateFromResource(manager.getContext(), R.xml.batch_task_noty_prefs, null)
                .findPreference("batch_task_done_noty_ringtone");
        assertEquals(done.getLayoutResource(), ringtone.getLayoutResource());
        // with notifications off, switching the done notification on asks for their permission
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        done.performClick();
        assertTrue(prefs.getBoolean("batch_task_done_noty", false));
        assertEquals(RuntimePermissionsWnd.class.getName(), shadowOf(pref).getNextStartedActivity().getComponent().getClassName());
        wnd.onPrepareOptionsMenu(menu);
        Drawable notifyOn = menu.findItem(R.id.menu_options).getIcon();
        assertNotNull(notifyOn);
        assertNotEquals(notifyOff.getConstantState(), notifyOn.getConstantState());

        pref.presenter.getPrefFragment().findPreference("batch_task_done_noty_addl_settings_v26").performClick();
        Intent channel = shadowOf(pref).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", channel.getAction());
        assertEquals("batch_task_done", channel.getStringExtra("android.provider.extra.CHANNEL_ID"));
    }

    @Test
    public void belowAndroid8TheDoneSoundListNamesItsSilentRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("batch_task_done_noty", true).commit();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            BatchTaskPrefWnd pref = Robolectric.buildActivity(BatchTaskPrefWnd.class, new Intent(app, BatchTaskPrefWnd.class)).setup().get();
            BatchSteps.idle(300);
            pref.presenter.getPrefFragment().findPreference("batch_task_done_noty_ringtone").performClick();
            BatchSteps.idle(300);
            // the row after the default one stores no sound (RingtonePreferenceDialog, RingtoneSelectionListener)
            AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
            // the list is of notification sounds, the setting's default: its default row names it
            assertEquals("Notification sound", list.getListView().getAdapter().getItem(0).toString());
            assertEquals("Silent", list.getListView().getAdapter().getItem(1).toString());
            // nothing stored: the code plays the default sound (getDoneNotyRingtone), and the list checks that row
            assertEquals(0, list.getListView().getCheckedItemPosition());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
