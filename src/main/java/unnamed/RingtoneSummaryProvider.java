/*
 * Supplies a ringtone preference's summary: a fixed string resource when no ringtone URI is set,
 * otherwise the ringtone's title.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.base.preference.rt.RingtonePreferenceCompat;

public final class RingtoneSummaryProvider implements Preference.SummaryProvider {
    public static RingtoneSummaryProvider INSTANCE;

    @Override
    public final CharSequence provideSummary(final Preference preference) {
        // Any other Preference type attached to this provider throws ClassCastException.
        final RingtonePreferenceCompat ringtonePreferenceCompat = (RingtonePreferenceCompat)preference;
        if (ringtonePreferenceCompat.ringtoneUri == null) {
            return ringtonePreferenceCompat.getContext().getString(2131886778);
        }
        return ringtonePreferenceCompat.getRingtoneTitle();
    }
}
