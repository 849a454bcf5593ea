/*
 * Preference click handler in the settings screen that opens the history window from the
 * fragment's activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.history.HistoryWnd;

public final class HistoryPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public HistoryPreferenceClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final Activity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, HistoryWnd.class));
        // Returning true marks the click as handled, so the preference does not also fire its own
        // click action or intent.
        return true;
    }
}
