/*
 * Stand-in for dramerex.dh1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.gms.ads.mediation.Adapter;

/** Wraps one mediation adapter for the SDK. */
public class dh1 {
    public dh1(Adapter adapter) {
    }
}
