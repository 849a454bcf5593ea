package unnamed;

import android.app.Activity;

import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Shows the ad consent privacy options form; its result is stored by ConsentFormDismissListener.
 */
public final class AdConsentClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = (Activity) preference.getContext();
        // The form's close handler refreshes this row (store); no toast (value) is pending.
        UserMessagingPlatform.showPrivacyOptionsForm(activity,
                new ConsentFormDismissListener(activity, new BillingHelper(4, preference, null), 0));
        return true;
    }
}
