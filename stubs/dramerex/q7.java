/*
 * Stand-in for dramerex.q7, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the value of an ad event, as AdsUtil.parseAdValueNumeric reads it
 * from an ad response. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType;

public class q7 {
    public q7(s7 type, long valueMicros, PrecisionType precisionType, String currencyCode) {
    }
}
