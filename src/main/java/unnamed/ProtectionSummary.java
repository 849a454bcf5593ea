/*
 * Sets a preference summary from consent state. Outside GDPR it always shows the personalized-ads
 * text. Under GDPR it shows the personalized or non-personalized text when
 * hasNonPersonalizedConsent holds, and otherwise clears the summary.
 */
package unnamed;

import androidx.preference.Preference;

public abstract class ProtectionSummary {

    public static void updateSummary(Preference pref) {
        var ctx = pref.getContext();
        if (ConsentHelper.isGdprApplies(ctx)) {
            if (ConsentHelper.hasNonPersonalizedConsent(ctx)) {
                // isConsentGiven picks between the two texts.
                pref.setSummary(ctx.getString(ConsentHelper.isConsentGiven(ctx) ? R.string.prvcy_allow_personalized_ads : R.string.prvcy_allow_non_personalized_ads));
            } else {
                pref.setSummary("");
            }
        } else {
            pref.setSummary(ctx.getString(R.string.prvcy_allow_personalized_ads));
        }
    }
}
