/*
 * Final subclass of xk that adds no state or behavior. Its one constructor passes all sixteen
 * arguments to the superclass unchanged and in the same order, so any change to the superclass
 * constructor must be mirrored here.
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

public final class BannerLoadSession extends dramerex.xk {
    public BannerLoadSession(ServiceMarker marker, y40 cacheEntry, wb3 networkInfo, CoroutineScope scope, nv0 eventListener, vg placement, z43 requestState, BaseRequest request, ij2 adSize, long timeMillis, int count, h1 requestConfig, dramerex.ft contextHolder, tp2 timeout, String adUnitId, s42 format) {
        super(marker, cacheEntry, networkInfo, scope, eventListener, placement, requestState, request, adSize, timeMillis, count, requestConfig, contextHolder, timeout, adUnitId, format);
    }
}
