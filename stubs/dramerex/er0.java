/*
 * Stand-in for dramerex.er0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.ViewableList;

public class er0 {
    public static ViewableList 虆(er0 a0) {
        return null;
    }

    public static <T> T 驂(er0 a0, ViewableList a1) {
        return null;
    }
}
