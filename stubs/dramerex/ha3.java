/*
 * Stand-in for dramerex.ha3, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.Utf8Processor;

public class ha3 {
    public static final Utf8Processor a = new Utf8Processor();
}
