/*
 * Builds two int tables indexed by enum ordinal from the Google Mobile Ads native ad enums, for
 * the swipe direction and the media aspect ratio. Each table maps ordinal i to the case number i +
 * 1, so a switch over the enum can use small numbers. Each table is sized from values().length,
 * and each store sits in its own NoSuchFieldError catch.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public abstract class NativeAdSwitchMaps {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection;
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeMediaAspectRatio;

    static {
        // Ordinals 0 to 3 map to cases 1 to 4, so ordinal 2 gives 3. Any further slot the enum
        // adds stays 0.
        int[] swipeDirections = new int[NativeAd.SwipeGestureDirection.values().length];
        try {
            swipeDirections[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            swipeDirections[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            swipeDirections[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            swipeDirections[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] adChoicesPlacements = new int[AdChoicesPlacement.values().length];
        try {
            adChoicesPlacements[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adChoicesPlacements[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adChoicesPlacements[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            adChoicesPlacements[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection = swipeDirections;
        // This table covers five constants, so ordinal 4 maps to case 5.
        int[] aspectRatios = new int[NativeAd.NativeMediaAspectRatio.values().length];
        try {
            aspectRatios[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatios[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatios[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatios[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatios[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeMediaAspectRatio = aspectRatios;
    }
}
