/*
 * A final subclass of dramerex.xk that adds no behaviour of its own. Its only constructor passes
 * all sixteen arguments to the superclass constructor unchanged and in the same order, so any
 * change to the superclass signature must be made here too.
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

public final class AdLoaderRequest2 extends dramerex.xk {
    public AdLoaderRequest2(ServiceMarker marker, y40 config, wb3 store, CoroutineScope scope, nv0 network, vg viewHelper,
            z43 tracker, BaseRequest request, ij2 listener, long timeMillis, int type, h1 handler,
            dramerex.ft factory, tp2 reporter, String adUnitId, s42 settings) {
        super(marker, config, store, scope, network, viewHelper, tracker, request, listener, timeMillis, type, handler,
                factory, reporter, adUnitId, settings);
    }
}
