/*
 * Vetoes font-size preference changes above 72 when ads are enabled and not purchased, and shows
 * an upgrade dialog instead; any other change is accepted.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class FontSizeChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment host;

    public FontSizeChangeListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(androidx.preference.Preference preference, Object newValue) {
        FragmentActivity activity = host.requireActivity();
        // The preference value arrives as a string; a non-numeric value throws
        // NumberFormatException.
        int fontSize = Integer.parseInt((String) newValue);
        AdsState adsState = AdsState.INSTANCE;
        if (adsState.enabled.get()
              && !adsState.purchased.get()
              && fontSize > 72) {
            DialogBuilders.createDialogBuilder(activity)
                  .setMessage(2131886802)
                  .setPositiveButton(2131886340, new UpgradeClickListener(this))
                  .setNegativeButton(2131886218, null)
                  .show();
            // Returning false keeps the old value. For example, 80 with ads on and no purchase is
            // rejected, while 72 passes because the check is strictly greater.
            return false;
        }
        return true;
    }
}
