/*
 * Stand-in for dramerex.ag1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.LinkedHashMap;

public class ag1 extends LinkedHashMap {
    public boolean a = true;

    public ag1 b() {
        ag1 copy = new ag1();
        copy.putAll(this);
        return copy;
    }
}
