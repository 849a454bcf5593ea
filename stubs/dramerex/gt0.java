/*
 * Stand-in for dramerex.gt0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import kotlin.jvm.functions.Function2;

public class gt0 implements Function2 {
    public gt0(lt0 a0, Object a1) {
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        return null;
    }
}
