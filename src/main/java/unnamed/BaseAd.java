/*
 * Declares what an ad object offers: a suspending loadAd, getting and setting its ResponseInfo, a
 * callback, an ad size, and destroy.
 */
package unnamed;

import dramerex.h1;
import dramerex.z43;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import kotlin.coroutines.Continuation;

public interface BaseAd {
    Object loadAd(Continuation continuation);

    void setResponseInfo(ResponseInfo responseInfo);

    h1 getCallback();

    z43 getAdSize();

    void destroy();

    ResponseInfo getResponseInfo();
}
