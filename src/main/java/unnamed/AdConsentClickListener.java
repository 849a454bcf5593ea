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
        UserMessagingPlatform.showPrivacyOptionsForm(activity,
                new ConsentFormDismissListener(activity, BillingHelper.getInstance(), 0));
        return true;
    }
}
