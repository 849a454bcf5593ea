/*
 * Table sized to NativeAdType's constant count for switching on an ad type. Entry 1 maps to case 1
 * and entry 0 to case 2, while other entries stay 0.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public abstract class NativeAdTypeSwitchMap {

    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType;

    static {
        int[] iArr = new int[NativeAd.NativeAdType.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType = iArr;
    }
}
