/*
 * Stand-in for dramerex.xk, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ServiceMarker;

public class xk {
    public xk(ServiceMarker a0, y40 a1, wb3 a2, CoroutineScope a3, nv0 a4, vg a5, z43 a6, BaseRequest a7, ij2 a8,
            long a9, int a10, h1 a11, ft a12, tp2 a13, String a14, s42 a15) {
    }
}
