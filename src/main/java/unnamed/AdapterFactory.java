/*
 * Creates a mediation adapter from a class name through its no-argument constructor and wraps it
 * in a bridge type. For a real-time-bidding request, the result is an sm2 around an RtbAdapter, or
 * null for any other class. Otherwise, a MediationAdapter whose format interface matches the
 * requested type becomes an nx1, but only when the type-check bit is set. Any class implementing
 * Adapter then falls back to dh1. A failure to load or construct the class returns null.
 */
package unnamed;

import dramerex.dh1;
import dramerex.ij2;
import dramerex.nx1;
import dramerex.sm2;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

public final class AdapterFactory {

    // Bits of the mask select the default value of the matching argument.
    public static Object create(AdapterFactory factory, String className, boolean isRtbAdapter, ij2 adapterType, int callbacks) {
        // Bit 2 forces rtb to false, bit 4 turns the type check on, and bit 8 replaces the type
        // with UNKNOWN. For example, callbacks 10 gives a non-RTB lookup with type UNKNOWN and no
        // type check.
        boolean rtb = (callbacks & 2) != 0 ? false : isRtbAdapter;
        boolean checkType = (callbacks & 4) != 0;
        ij2 type = (callbacks & 8) != 0 ? ij2.UNKNOWN : adapterType;

        try {
            Class adapterClass = Class.forName(className);
            Object adapterInstance = adapterClass.getDeclaredConstructor().newInstance();

            if (rtb) {
                if (adapterInstance instanceof RtbAdapter) {
                    return new sm2((RtbAdapter) adapterInstance);
                }
                return null;
            }

            // An UNKNOWN type matches none of the three format checks, so such an adapter can only
            // come back through the Adapter branch below.
            if (adapterInstance instanceof MediationAdapter) {
                MediationAdapter mediationAdapter = (MediationAdapter) adapterInstance;

                boolean matched;
                if (type == ij2.BANNER && mediationAdapter instanceof MediationBannerAdapter) {
                    matched = true;
                } else if (type == ij2.INTERSTITIAL && mediationAdapter instanceof MediationInterstitialAdapter) {
                    matched = true;
                } else {
                    matched = type == ij2.NATIVE && mediationAdapter instanceof MediationNativeAdapter;
                }

                if (matched && checkType) {
                    return new nx1((MediationAdapter) adapterInstance);
                }
            }

            // This branch is also reached when a MediationAdapter did not match its format or the
            // type-check bit was clear.
            if (adapterInstance instanceof Adapter) {
                return new dh1((Adapter) adapterInstance);
            }
        } catch (Exception e) {
        }

        return null;
    }
}
