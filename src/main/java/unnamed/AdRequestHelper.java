/*
 * Static helpers that turn the ads SDK's request objects into the mediation types: per-adapter
 * extras bundles, a content rating and native ad options. The maximum content rating is read from
 * the adapter's JSON extras by getMaxContentRating and removed from the Bundle by toBundle, so
 * callers get it only through getMaxContentRating.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest;
import com.google.gson.JsonObject;

import java.util.Set;

public abstract class AdRequestHelper {
    /**
     * Looks up extras keyed by the receiver's class name. When there are none, a new empty Bundle
     * is returned and is not stored back in the request.
     */
    public static Bundle getExtras(BaseRequest request, MediationExtrasReceiver receiver) {
        Bundle bundle = (Bundle) request.襹.get(receiver.getClass().getName());
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * A rating set in the adapter extras wins. Otherwise the request configuration's value is
     * used.
     */
    public static String getMaxContentRating(JsonObject mediationAdapterExtras, RequestConfiguration requestConfig) {
        return mediationAdapterExtras.襩.containsKey("max_ad_content_rating")
                ? mediationAdapterExtras.鰝("max_ad_content_rating").鐪()
                : requestConfig.case_.襩;
    }

    public static Bundle toBundle(JsonObject mediationAdapterExtras) {
        Bundle bundle;

        bundle = new Bundle();
        for (String key : (Set<String>) mediationAdapterExtras.襩.keySet()) {
            // An entry whose string conversion throws IllegalStateException is left out, and the
            // rest of the copy goes on.
            try {
                bundle.putString(key, mediationAdapterExtras.鰝(key).鐪());
            } catch (IllegalStateException ignored) {
            }
        }

        bundle.remove("max_ad_content_rating");
        return bundle;
    }

    /**
     * Only checks that the aspect ratio and the AdChoices placement are among the listed values,
     * then returns default options without copying either of them. Any other value goes to
     * ThrowHelpers.throwCustomRuntime. A null enum makes the switch throw NullPointerException.
     */
    public static NativeAdOptions buildOptions(NativeRequest request) {
        NativeAdRequest nativeRequest = (NativeAdRequest) request;
        NativeAd.NativeMediaAspectRatio ratio = nativeRequest.轝;
        switch (ratio) {
            case SMALL:
            case MEDIUM:
            case LARGE:
            case PORTRAIT:
            case LANDSCAPE:
                AdChoicesPlacement placement = nativeRequest.籜;
                switch (placement) {
                    case TOP_RIGHT:
                    case TOP_LEFT:
                    case BOTTOM_RIGHT:
                    case BOTTOM_LEFT:
                        return new NativeAdOptions();
                    default:
                        ThrowHelpers.throwCustomRuntime();
                        return null;
                }
            default:
                ThrowHelpers.throwCustomRuntime();
                return null;
        }
    }

}
