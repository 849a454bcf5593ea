/*
 * Stand-in for dramerex.o8, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData;

public class o8 {
    public o8(y8 a0, AdapterVersionData a1, long a2) {
    }
}
