/*
 * Stand-in for dramerex.uh0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public class uh0 {
    public CoroutineScope a;
    public Map b;

    public uh0(CoroutineScope a0, Map a1) {
        a = a0;
        b = a1;
    }

    public Object a(jq0 a0, ResponseInfo a1, Continuation a2) {
        return null;
    }

    public Object a(tp2 a0, h1 a1, ResponseInfo a2, Continuation a3) {
        return null;
    }
}
