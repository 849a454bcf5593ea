/*
 * Answers ad consent questions from two sources: the IAB TCF strings kept in default
 * SharedPreferences, and a UMP ConsentInformation held in a lazy holder. TCF strings are read as
 * 1-based positional '1' flags through isBitSet. isGdprApplies decides whether the purpose checks
 * run at all; outside GDPR both consent methods return true. The UMP object answers whether
 * consent was obtained and whether privacy options are required.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ConsentHelper {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Set once in the static block; getConsentInformation casts its value on every call.
     */
    public static final SynchronizedLazy consentInfoLazy;

    public static final ConsentInformation getConsentInformation() {
        return (ConsentInformation) consentInfoLazy.getValue();
    }

    public static final boolean hasConsent(final Context context, final List<Integer> purposeId, final List<Integer> vendorId) {

        // A missing key yields "", so every bit check on it is false instead of throwing.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String string = prefs.getString("IABTCF_PurposeConsents", "");
        if (string == null) {
            string = "";
        }
        String string3 = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        if (string3 == null) {
            string3 = "";
        }
        String string5 = prefs.getString("IABTCF_VendorConsents", "");
        if (string5 == null) {
            string5 = "";
        }
        String string7 = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        if (string7 == null) {
            string7 = "";
        }
        // Bit 755 of the vendor consent and legitimate interest strings
        var hasVendorConsent = isBitSet(755, string5);
        var hasVendorLegiInt = isBitSet(755, string7);
        // Each listed purpose needs its consent bit; legitimate interest alone does not pass here.
        for (Number number : purposeId) {
            if (!isBitSet(number.intValue(), string)) {
                return false;
            }
        }

        // This is checked after the purpose loop, and without vendor consent nothing passes. As a
        // result, hasVendorConsent is always true by the time the loop below runs.
        if (!hasVendorConsent) {
            return false;
        }
        // Each of these purposes needs consent or legitimate interest
        for (Number number : vendorId) {
            int t3 = number.intValue();
            var hasPurposeLegitimateInterest = isBitSet(t3, string3);
            // Example: vendorId [2] with purpose consents "01" and legitimate interests "00": bit
            // 2 of the consents is '1' and vendor consent holds, so purpose 2 passes.
            if (hasPurposeLegitimateInterest && hasVendorLegiInt || isBitSet(t3, string) && hasVendorConsent) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static final boolean hasNonPersonalizedConsent(final Context context) {
        // Limited ads need purpose 1 only, while isConsentGiven also needs 3 and 4; both share the
        // 2, 7, 9, 10 list.
        if (isGdprApplies(context)) {
            return hasConsent(context,
                    Collections.singletonList(1),
                    SharedHelpers.listOf(new Integer[]{2, 7, 9, 10}));
        } else {
            return true;
        }
    }

    public static final boolean isConsentGiven(final Context context) {
        if (isGdprApplies(context)){
            return hasConsent(context, SharedHelpers.listOf(new Integer[]{1, 3, 4}), SharedHelpers.listOf(new Integer[]{2, 7, 9, 10}));
        }else {
            return true;
        }
    }

    public static final boolean isConsentObtained() {
        var impl = (zzj) getConsentInformation();

        final var storage = impl.case_;
        // A stored misconfigured-publisher flag short-circuits to true without reading consent
        // status.
        final var bl = storage.虆.getBoolean("is_pub_misconfigured", false);
        if (!bl) {
            // Status is read only when impl.籩() returns true and is taken as 0 otherwise; only 1
            // or 3 count as obtained.
            var w = impl.籩()
                    ? storage.虆.getInt("consent_status", 0)
                    : 0;
            boolean gob;
            if (w != 1 && w != 3) {
                gob = false;
            } else {
                gob = true;
            }
            return gob;
        }
        return true;
    }

    public static final boolean isGdprApplies(final Context context) {

        final var objHolder = PreferenceManager.getDefaultSharedPreferences(context);
        // Only a stored value of exactly 1 means GDPR applies; a missing key gives 0 and so false.
        final var iVal2 = objHolder.getInt("IABTCF_gdprApplies", 0);
        return 1 == iVal2;
    }

    public static final boolean isPrivacyOptionsRequired() {
        return ((zzj) getConsentInformation()).虆()== ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    static {
        var merge = new LazyConfigProvider(13);
        consentInfoLazy = new SynchronizedLazy(merge);
    }

    public static final String describeFormError(final FormError formError) {
        // Example: code 2 with message "offline" gives "Error INTERNET_ERROR(2), offline"; codes
        // outside 1 to 4 print as UNKNOWN but keep their number.
        var s = formError.case_;
        String s2;
        switch (s) {
            case 1: {
                s2 = "INTERNAL_ERROR";
                break;
            }
            case 2: {
                s2 = "INTERNET_ERROR";
                break;
            }
            case 3: {
                s2 = "INVALID_OPERATION";
                break;
            }
            case 4: {
                s2 = "TIME_OUT";
                break;
            }
            default: {
                s2 = "UNKNOWN";
                break;
            }
        }
        final int case_ = formError.case_;
        final String message = formError.虆;
        s2 = "Error " + s2 + "(" + case_ + "), "  +message  ;
        return s2;
    }

    /**
     * n = 3 reads charAt(2), and a string shorter than n gives false, so "" is false for any n of
     * 1 or more. An n of 0 or less passes the length test, and charAt then throws.
     */
    public static boolean isBitSet(final int n, final String s) {
        return s.length() >= n && s.charAt(n - 1) == '1';
    }
}
