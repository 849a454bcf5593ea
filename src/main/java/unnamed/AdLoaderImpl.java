/*
 * Final subclass of dramerex.xk that adds nothing of its own. Its one constructor forwards all
 * sixteen arguments, unchanged and in the same order, to the superclass constructor, so every
 * behaviour of an instance comes from dramerex.xk.
 */
package unnamed;

import dramerex.h1;
import dramerex.ij2;
import dramerex.nv0;
import dramerex.s42;
import dramerex.tp2;
import dramerex.vg;
import dramerex.wb3;
import dramerex.y40;
import dramerex.z43;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import kotlinx.coroutines.CoroutineScope;

public final class AdLoaderImpl extends dramerex.xk {

  public AdLoaderImpl(ServiceMarker clientBuilder, y40 adCache,
      wb3 adNetworkInfo, CoroutineScope coroutineScope,
      nv0 adEventListener, vg adPlacement,
      z43 adRequestState, BaseRequest baseAdRequest,
      ij2 appId, long adsLoaderService,
      int auctionCodeId, h1 requestConfig,
      dramerex.ft nextVersionNumber, tp2 flowFinalizerDelegate,
      String mainActivity, s42 adFormat) {
    super(clientBuilder, adCache, adNetworkInfo, coroutineScope, adEventListener, adPlacement,
        adRequestState, baseAdRequest, appId, adsLoaderService, auctionCodeId, requestConfig,
        nextVersionNumber, flowFinalizerDelegate, mainActivity, adFormat);
  }
}
