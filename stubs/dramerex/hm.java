/*
 * Stand-in for dramerex.hm, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.AdConstantsHolder;

public class hm {
    public static Object b;
    public static Object i;

    public hm() {
    }

    public hm(AdConstantsHolder a0) {
    }

    public <T> T a(String a0, Boolean a1, Object a2) {
        return null;
    }
}
