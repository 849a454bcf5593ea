/*
 * Stand-in for dramerex.ct0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.ConsentHandler;

public class ct0 {
    public ConsentHandler m;

    public <T> T b() {
        return null;
    }
}
