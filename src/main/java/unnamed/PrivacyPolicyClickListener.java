/*
 * Preference click handler that opens the privacy policy page in a custom tab over the given
 * activity.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

/**
 * Opens the privacy policy page.
 */
public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentActivity activity;

    public PrivacyPolicyClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returning true marks the click as handled.
        CustomTabsHelper.openCustomTab(activity, Uri.parse("https://apps.example/privacy_policy.htm"));
        return true;
    }
}
