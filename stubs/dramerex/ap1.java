/*
 * Stand-in for dramerex.ap1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.view.ViewGroup;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ap1 {
    public ViewGroup b;
    public ViewGroup c;
    public final AtomicBoolean d = new AtomicBoolean();
    public Object e;
    public Object g;
    public final HashMap h = new HashMap();
    public InternalNativeAd i;

    public <T> T c(InternalNativeAd a0) {
        return null;
    }
}
