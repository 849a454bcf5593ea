/*
 * Fluent builder for native ad requests: each with-method returns a builder for chaining, and
 * build produces a PreferenceListener.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest;

public interface NativeAdRequestBuilder extends AdRequestFactory {
    PreferenceListener build();

    NativeAdRequestBuilder withAdCount(int i);

    NativeAdRequestBuilder withAdRequest(NativeAdRequest nativeAdRequest);

    NativeAdRequestBuilder withNativeRequest(NativeRequest nativeRequest);
}
