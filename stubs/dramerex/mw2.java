/*
 * Stand-in for dramerex.mw2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.lang.reflect.Method;
import unnamed.TimestampedBuilder;

public class mw2 {
    public void a(Method a0, TimestampedBuilder a1) {
    }
}
