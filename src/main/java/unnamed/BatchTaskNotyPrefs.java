/*
 * Drives the preference screen for the batch-task completion notification and branches on the
 * platform version. Below API 26, setUp drops the channel-settings entry, shows the chosen
 * ringtone's title as a summary and refreshes it through onPreferenceChange. From API 26 on, it
 * drops the additional-settings group and lets the channel-settings entry open the system
 * notification settings. onTeardown registers this object as a shared-preferences listener and
 * onReset unregisters it; while registered, toggling the notification switch runs a permission
 * check in the host window.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class BatchTaskNotyPrefs extends BasePrefHelper implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the ringtone entry is handled; returning false for any other key keeps that change
        // from being stored.
        if (!"batch_task_done_noty_ringtone".equals(preference.getKey())) {
            return false;
        }
        String value = (String) newValue;
        Uri uri = null;
        // An empty or unparseable value leaves uri null, so the summary becomes the empty string.
        if (!TextUtils.isEmpty(value)) {
            try {
                uri = Uri.parse(value);
            } catch (Exception ignored) {
            }
        }
        FragmentActivity activity = getActivity();
        String extra = PrefWnd.componentExtra;
        String title = "";
        if (uri != null) {
            // Failures while looking up the title are swallowed, which keeps the blank summary
            // instead of aborting the change.
            try {
                Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
                if (ringtone != null) {
                    title = ringtone.getTitle(activity);
                }
            } catch (Throwable ignored) {
            }
        }
        preference.setSummary(title);
        // Returning true lets the preference store the new value once the summary has been
        // updated.
        return true;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = getActivity();
        if (!"batch_task_done_noty_addl_settings_v26".equals(preference.getKey())) {
            return false;
        }
        NotificationChannels.openNotificationSettings(activity, activity, NotificationChannels.ensureChannelFor(activity, "batch_task_done"), -1);
        return true;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences preference, String key) {
        // Only the main notification switch reacts here. The cast below requires the host activity
        // to be a BatchTaskPrefWnd; any other host throws ClassCastException.
        if (!TextUtils.isEmpty(key) && "batch_task_done_noty".equals(key)) {
            FragmentActivity activity = requireActivity();
            ((BatchTaskPrefWnd) activity).adBannerController.checkPermissionsThenRun(activity);
        }
    }

    @Override
    public final void onBind() {
        addPrefResource(2132082709, null);
    }

    @Override
    public final void setUp() {
        FragmentActivity activity = getActivity();
        PreferenceManager preferenceManager = getPrefFragment().getPreferenceManager();
        // Below API 26 only the ringtone entry is kept and wired for changes, and the early
        // returns skip the API 26 wiring that follows.
        if (Build.VERSION.SDK_INT < 26) {
            Preference settingsPref = preferenceManager.findPreference("batch_task_done_noty_addl_settings_v26");
            if (settingsPref != null) {
                removePreference(settingsPref);
            }
            // The summary is filled once here from the stored ringtone; after that,
            // onPreferenceChange keeps it current.
            Preference ringtonePref = preferenceManager.findPreference("batch_task_done_noty_ringtone");
            if (ringtonePref != null) {
                Uri doneNotyRingtone = BatchTaskPrefWnd.getDoneNotyRingtone(activity);
                FragmentActivity currentActivity = getActivity();
                String extra = PrefWnd.componentExtra;
                String title = "";
                if (doneNotyRingtone != null) {
                    try {
                        Ringtone ringtone = RingtoneManager.getRingtone(currentActivity, doneNotyRingtone);
                        if (ringtone != null) {
                            title = ringtone.getTitle(currentActivity);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                ringtonePref.setSummary(title);
                ringtonePref.setOnPreferenceChangeListener(this);
                return;
            }
            return;
        }
        Preference groupPref = preferenceManager.findPreference("batch_task_done_noty_addl_settings_group");
        if (groupPref != null) {
            removePreference(groupPref);
        }
        Preference settingsPref = preferenceManager.findPreference("batch_task_done_noty_addl_settings_v26");
        if (settingsPref != null) {
            settingsPref.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public final void onReset() {
        // Removes the listener that onTeardown added, so the two calls must be paired.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onTeardown() {
        // Registers this object with the activity's default shared preferences, which enables
        // onSharedPreferenceChanged until onReset runs.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
    }

    public BatchTaskNotyPrefs(BaseWindowActivity activity) {
        super(activity);
    }
}
