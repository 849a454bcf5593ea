/*
 * Stand-in for dramerex.l53, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import kotlin.jvm.functions.Function2;

public class l53 implements Function2 {
    public l53(w51 a0, Object a1) {
    }

    public l53(v51 a0, Object a1) {
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        return null;
    }
}
