/*
 * Stand-in for dramerex.ap1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public class ap1 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object g;
    public Object h;
    public Object i;

    public <T> T c(InternalNativeAd a0) {
        return null;
    }
}
