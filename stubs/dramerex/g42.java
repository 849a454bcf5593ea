/*
 * Stand-in for dramerex.g42, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

import java.util.ArrayList;

/** A thread's report: the exceptions, their messages (s) and the current signal (t). */
public class g42 {
    public final ArrayList<Throwable> errors = new ArrayList<>();
    public final ArrayList s = new ArrayList();
    public Object t;
}
