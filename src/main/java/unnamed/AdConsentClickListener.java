package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Shows the ad consent privacy options form; its result is stored by ConsentFormDismissListener.
 */
public final class AdConsentClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        // The form's close handler refreshes this row (store); no toast (value) is pending.
        UserMessagingPlatform.showPrivacyOptionsForm(activity,
                new ConsentFormDismissListener(activity, new BillingHelper(4, preference, null), 0));
        return true;
    }
}
