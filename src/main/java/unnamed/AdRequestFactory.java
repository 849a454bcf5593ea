/*
 * Declares five conversions that each return Object: from an ij2 request, an AdRequest, a
 * BaseRequest, or one of two boolean flags.
 */
package unnamed;

import dramerex.ij2;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public interface AdRequestFactory {
   Object fromSdkRequest(ij2 request);

   Object fromAdRequest(AdRequest request);

   Object fromBaseRequest(BaseRequest request);

   Object fromFlag(boolean flag);

   Object fromOtherFlag(boolean flag);
}
